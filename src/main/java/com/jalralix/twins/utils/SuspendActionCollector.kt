/*
 * Flow collector that ignores each emitted value and runs the same suspend action once for every
 * emission.
 */
package com.jalralix.twins.utils

import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.flow.FlowCollector

internal class SuspendActionCollector<T>(private val action: suspend () -> Unit) : FlowCollector<T> {
    @InternalCoroutinesApi
    override suspend fun emit(value: T) {
        return action()
    }
}
