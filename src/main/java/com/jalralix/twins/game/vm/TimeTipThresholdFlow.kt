/*
 * Wraps the mapped threshold flow so that each collector is passed through TimeTipThresholdFilter
 * and receives only true values.
 */
package com.jalralix.twins.game.vm

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class TimeTipThresholdFlow(private val nextFlow: TimeTipThresholdMappedFlow) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        nextFlow.collect(
            TimeTipThresholdFilter(
                collector
            )
        )
    }
}
