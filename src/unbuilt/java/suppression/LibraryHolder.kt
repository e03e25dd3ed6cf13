/*
 * Holds a single LibraryImpl, exposed to Java as a static field.
 */
package suppression

import platform.LibraryImpl

object LibraryHolder {
    @JvmField
    val instance = LibraryImpl()
}
