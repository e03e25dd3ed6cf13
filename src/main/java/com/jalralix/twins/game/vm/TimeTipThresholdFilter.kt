/*
 * Forwards only true visibility values to the next collector and drops every false one.
 */
package com.jalralix.twins.game.vm

import kotlinx.coroutines.flow.FlowCollector

class TimeTipThresholdFilter(private val nextFlow: FlowCollector<Boolean>) : FlowCollector<Boolean> {
    override suspend fun emit(visibility: Boolean) {
        if (visibility) {
            nextFlow.emit(visibility)
        }
    }
}
