/*
 * Collects the time tip flow with a TimeTipCollector and suspends until that flow completes or the
 * calling coroutine is cancelled.
 */
package com.jalralix.twins.game.vm

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

class ObserveTimeTipThresholdAction(
    private val timeTipFlow: Flow<Boolean>,
    private val viewModel: GameViewModel
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        timeTipFlow.collect(TimeTipCollector(viewModel))
    }
}
