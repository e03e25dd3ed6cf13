/*
 * Wraps each emitted Int in a BombTimerIsOverEvent carrying that value and hands the event to the
 * view model.
 */
package com.jalralix.twins.game.vm

import game.event.BombTimerIsOverEvent
import kotlinx.coroutines.flow.FlowCollector

internal class IntEventCollector(private val vm: GameViewModel) : FlowCollector<Int> {
    override suspend fun emit(value: Int) {
        vm.handleGameEvent(BombTimerIsOverEvent(value))
    }
}
