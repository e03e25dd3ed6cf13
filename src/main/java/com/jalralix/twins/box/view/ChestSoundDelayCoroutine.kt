/*
 * Waits one second, then plays the chest-open effect. Cancelling during the wait skips it.
 */
package com.jalralix.twins.box.view

import kotlinx.coroutines.delay
import app.sound.SoundEffect

suspend fun playChestSoundDelayed(dialog: BaseBoxDialog<*>) {
    delay(1000L)
    dialog.soundEffectPlayer.play(SoundEffect.ChestOpen)
}
