/*
 * Sorts charset-weight pairs by weight, highest first, so (UTF-8, 1.0) comes before (ISO-8859-1,
 * 0.5).
 */
package network

import java.nio.charset.Charset

class FloatValueComparator : Comparator<Pair<Charset, Float>> {
    override fun compare(o1: Pair<Charset, Float>, o2: Pair<Charset, Float>): Int =
        compareValues(o2.second, o1.second)
}
