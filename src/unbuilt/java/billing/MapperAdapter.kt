/*
 * Wraps a Kotlin lambda as a Function, and apply returns its result unchanged.
 */
package billing

import functions.Function

class MapperAdapter<T, R>(private val mapper: (T) -> R) : Function<T, R> {

    override fun apply(t: T): R {
        return mapper(t)
    }
}
