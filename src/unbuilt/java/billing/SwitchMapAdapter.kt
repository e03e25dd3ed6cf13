/*
 * Wraps a lambda as a Function, and apply calls it with the input for every value of kind.
 */
package billing

import functions.Function

class SwitchMapAdapter<T, R>(private val mapper: (T) -> R, private val kind: Int) : Function<T, R> {

    override fun apply(t: T): R {
        return if (kind == 0) {
            mapper(t)
        } else {
            mapper(t)
        }
    }
}
