/*
 * Casts its argument to Boolean and returns it; null or non-Boolean input throws.
 */
package app.session

object IdentityFunction : (Any?) -> Boolean {
    override fun invoke(p1: Any?): Boolean {
        return p1 as Boolean
    }
}
