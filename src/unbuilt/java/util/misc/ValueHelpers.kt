/*
 * Small value helpers for hashing a list with an offset and factor, cutting a substring, making a
 * random UUID string and concatenating text.
 */
package util.misc

import androidx.fragment.app.Fragment
import java.util.UUID

internal object ValueHelpers {
    fun combineHash(list: List<*>, i1: Int, i2: Int): Int {
        return (list.hashCode() + i1) * i2
    }

    fun subSequenceString(i1: Int, i2: Int, s: String, i3: Int): String {
        // Takes characters from i3 up to, not including, i1 + i2; for "abcdef" with i3 1, i1 2 and
        // i2 2 that is "bcd".
        return s.subSequence(i3, i1 + i2).toString()
    }

    fun randomUuid(s: String): String {
        return UUID.randomUUID().toString()
    }

    fun concatFragment(s1: String, fragment: Fragment, s2: String): String {
        return s1 + fragment + s2
    }

    fun concat(s1: String, s2: String): String {
        return s1 + s2
    }
}
