/*
 * Maps each game Change event to one sound effect played through SoundEffectPlayer2. Only
 * FailConnectionChange reads remote config and levelState, which callers assign before events
 * arrive; change types not listed play nothing.
 */
package app.dalrovel

import game.event.Change
import game.event.ConnectTilesChange
import game.event.FailConnectionChange
import game.event.FinishGameChange
import game.event.GameOverReason
import game.event.HintChange
import game.event.IdleChange
import game.event.ShuffleChange
import game.event.ThemeChange
import javax.inject.Inject
import app.levels.entities.Level2
import remoteconfig.RemoteConfig
import remoteconfig.RemoteConfigOption
import app.sound.SoundEffect
import app.sound.SoundEffectPlayer2

class HintController @Inject constructor(
    private val remoteConfig: RemoteConfig,
    private val player: SoundEffectPlayer2
) {
    /**
     * While this is null, the level index is taken as Int.MAX_VALUE, so the check below fails and
     * the plain MergeFail sound plays.
     */
    var levelState: Level2? = null

    fun onChange(change: Change) {
        if (change is FinishGameChange) {
            // Any reason other than Win, whatever it is, plays the Lost sound.
            when (change.reason) {
                GameOverReason.Win -> playSound(SoundEffect.Win)
                else -> playSound(SoundEffect.Lost)
            }
        } else if (change is HintChange) {
            playSound(SoundEffect.Hint)
        } else if (change is ShuffleChange) {
            playSound(SoundEffect.Shuffle)
        } else if (change is IdleChange) {
            playSound(SoundEffect.Wand)
        } else if (change is ThemeChange) {
            playSound(SoundEffect.Theme)
        } else if (change is ConnectTilesChange) {
            playSound(SoundEffect.SuccessConnection)
        } else if (change is FailConnectionChange) {
            val maxLevel = remoteConfig.getInt(RemoteConfigOption.FailureStepTipMaxLevel)
            // Example: with maxLevel 5, level index 3 gives 5 > 3 and plays MergeFailHint, while
            // level index 5 fails the strict comparison and plays MergeFail.
            if (maxLevel > (levelState?.levelIndex ?: Int.MAX_VALUE)) {
                playSound(SoundEffect.MergeFailHint)
            } else {
                playSound(SoundEffect.MergeFail)
            }
        }
    }

    fun playSound(effect: SoundEffect) {
        player.play(effect)
    }
}
