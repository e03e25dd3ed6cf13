/*
 * Sends an OpenBombHintRequestEvent with true to the view model for each Unit the collected flow
 * emits.
 */
package com.jalralix.twins.game.vm

import event.OpenBombHintRequestEvent
import kotlinx.coroutines.flow.FlowCollector

internal class ActionEventCollector(private val vm: GameViewModel) : FlowCollector<Unit> {
    override suspend fun emit(value: Unit) {
        vm.handleGameEvent(OpenBombHintRequestEvent(true))
    }
}
