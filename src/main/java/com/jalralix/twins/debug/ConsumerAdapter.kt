package com.jalralix.twins.debug

import io.reactivex.rxjava3.functions.Consumer

internal class ConsumerAdapter<T : Any>(
    private val transform: (T) -> Unit,
    private val variant: Int,
) : Consumer<T> {
    override fun accept(t: T) {
        // Every variant forwards the value to the same callback.
        when (variant) {
            0 -> transform.invoke(t)
            else -> transform.invoke(t)
        }
    }
}
