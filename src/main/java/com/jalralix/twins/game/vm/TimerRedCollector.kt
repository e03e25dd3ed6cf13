/*
 * Plays the red timer sound through the view model every time the collected flow emits a Unit.
 */
package com.jalralix.twins.game.vm

import kotlinx.coroutines.flow.FlowCollector
import app.sound.SoundEffect
import app.sound.playSoundEffect

internal class TimerRedCollector(private val vm: GameViewModel) : FlowCollector<Unit> {
    override suspend fun emit(value: Unit) {
        vm.playSoundEffect(SoundEffect.TimerRed)
    }
}
