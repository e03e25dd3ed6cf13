package com.jalralix.twins.debug

import xj.g_2

internal class ConsumerAdapter<T>(
    private val transform: (T) -> Unit,
    private val variant: Int,
) : g_2<T> {
    override fun accept(t: T) {
        // Every variant forwards the value to the same callback.
        when (variant) {
            0 -> transform.invoke(t)
            else -> transform.invoke(t)
        }
    }
}
