/*
 * A function object that passes a boolean through as it is, for use wherever a (Boolean) ->
 * Boolean is expected.
 */
package app.campaign2

/** Returns [value] directly.  */
object BooleanIdentity: (Boolean) -> Boolean {
    override fun invoke(value: Boolean): Boolean {
        return value
    }
}
