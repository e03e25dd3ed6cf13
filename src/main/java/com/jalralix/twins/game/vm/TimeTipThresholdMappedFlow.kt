/*
 * Collects the TimerInfo state flow through TimeTipThresholdMapper, so each timer update reaches
 * the collector as an alert flag; like any StateFlow collection, it never completes on its own.
 */
package com.jalralix.twins.game.vm

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow
import bomb.TimerInfo

class TimeTipThresholdMappedFlow(
    private val nextFlow: StateFlow<TimerInfo>,
    private val viewModel: GameViewModel
) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        nextFlow.collect(
            TimeTipThresholdMapper(
                collector,
                viewModel
            )
        )
    }
}
