/*
 * Ignores the TimerInfo value and sends an EmptyEvent to the view model on every emission.
 */
package com.jalralix.twins.game.vm

import game.event.EmptyEvent
import kotlinx.coroutines.flow.FlowCollector
import bomb.TimerInfo

class ResetEventCollector(private val vm: GameViewModel) : FlowCollector<TimerInfo> {
    override suspend fun emit(value: TimerInfo) {
        vm.handleGameEvent(EmptyEvent)
    }
}
