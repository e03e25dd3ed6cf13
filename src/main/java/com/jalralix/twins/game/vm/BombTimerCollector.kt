/*
 * Plays the bomb timer sound through the view model on every Unit the collected flow emits.
 */
package com.jalralix.twins.game.vm

import kotlinx.coroutines.flow.FlowCollector
import app.sound.SoundEffect
import app.sound.playSoundEffect

internal class BombTimerCollector(private val vm: GameViewModel) : FlowCollector<Unit> {
    override suspend fun emit(value: Unit) {
        vm.playSoundEffect(SoundEffect.BombTimer)
    }
}
