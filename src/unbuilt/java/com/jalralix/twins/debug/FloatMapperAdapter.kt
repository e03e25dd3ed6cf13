/*
 * Adapts a Kotlin lambda to o_2, returning the lambda's Float result from apply.
 */
package com.jalralix.twins.debug

import xj.o_2

internal class FloatMapperAdapter<T>(
    private val transform: (T) -> Float,
) : o_2<T, Float> {
    override fun apply(t: T): Float {
        val result = transform.invoke(t)
        return result
    }
}
