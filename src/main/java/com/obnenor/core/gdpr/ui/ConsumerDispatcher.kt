package com.obnenor.core.gdpr.ui

import io.reactivex.rxjava3.functions.Consumer

// Consumer that forwards values to [block], routed by [opcode].
class ConsumerDispatcher(
    @JvmField val block: (value: Any?) -> Unit,
    @JvmField val opcode: Int
) : Consumer<Any> {
    /**
     * Both branches end by calling block with the same value.
     */
    override fun accept(value: Any) = when (opcode) {
        0 -> WebViewActivity.bindSubscription(value, block)
        else -> block(value)
    }
}
