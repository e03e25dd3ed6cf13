/*
 * Receives each TimerInfo emitted by a flow and forwards it unchanged to the timer view's
 * handleTimerInfo.
 */
package com.jalralix.twins.game.view

import bomb.TimerInfo
import kotlinx.coroutines.flow.FlowCollector

class TimerInfoCollector(
    private val fragment: GameFragment,
) : FlowCollector<TimerInfo> {
    override suspend fun emit(value: TimerInfo) {
        val it = value
        fragment.binding.timerView.handleTimerInfo(it)
    }
}
