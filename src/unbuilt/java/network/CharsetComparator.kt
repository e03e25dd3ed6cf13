/*
 * Orders charsets alphabetically by canonical name, so ISO-8859-1 comes before UTF-8.
 */
package network

import java.nio.charset.Charset

class CharsetComparator : Comparator<Charset> {
    override fun compare(a: Charset, b: Charset): Int = compareValues(a.name(), b.name())
}
