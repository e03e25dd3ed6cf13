/*
 * Turns game Change events into haptic feedback. Finishing a game gives a medium vibration, and
 * the listed in-game events each give a light vibration.
 */
package app.dalrovel

import game.event.Change
import game.event.ConnectTilesChange
import game.event.FinishGameChange
import game.event.HintChange
import game.event.IdleChange
import game.event.ShuffleChange
import game.event.ThemeChange
import javax.inject.Inject
import app.vibro.VibrationManager
import app.vibro.VibrationType

class VibrationController @Inject constructor(
    val vibrationManager: VibrationManager,
) {
    fun onChange(change: Change) {
        // Any other Change subtype falls to the empty else branch and does not vibrate.
        when (change) {
            is HintChange,
            is IdleChange,
            is ThemeChange,
            is ShuffleChange,
            is ConnectTilesChange -> {
                vibrationManager.vibrate(VibrationType.Light)
            }

            is FinishGameChange -> {
                vibrationManager.vibrate(VibrationType.Medium)
            }

            else -> {
            }
        }
    }
}
