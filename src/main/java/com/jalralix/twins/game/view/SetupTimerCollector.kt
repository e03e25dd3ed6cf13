/*
 * Suspends collecting timer updates and passes each one unchanged to the timer view for handling.
 */
package com.jalralix.twins.game.view

import bomb.TimerInfo
import kotlinx.coroutines.flow.Flow

suspend fun Flow<TimerInfo>.SetupTimerCollector(fragment: GameFragment) {
    collect { timerInfo ->
        fragment.binding.timerView.handleTimerInfo(timerInfo)
    }
}
