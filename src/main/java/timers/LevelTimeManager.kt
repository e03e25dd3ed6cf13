package timers

import app.prefs.GeneralDataStore
import bomb.BaseTimeManager
import com.jalralix.twins.dialogs.DialogVisibilityCounter
import com.jalralix.twins.utils.newSharedFlow
import game.event.GameOverReason
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import logging.Logger
import remoteconfig.RemoteConfig
import remoteconfig.RemoteConfigOption

/**
 * The level's countdown. The alert share of the time (remote LevelTimeLimitAlert, in percent)
 * turns the timer red: [timerHintFlow] shows it and [timerFlow] fires once when it begins.
 */
class LevelTimeManager(
    generalDataStore: GeneralDataStore,
    remoteConfig: RemoteConfig,
    dialogVisibilityCounter: DialogVisibilityCounter
) : BaseTimeManager(generalDataStore, remoteConfig, dialogVisibilityCounter) {

    /** Fires once a level when the timer turns red. */
    val timerFlow = newSharedFlow<Unit>()

    val timerHintFlow: Flow<Boolean> = timerInfo
        .map { isThresholdReached(100 - alertPercent()) }
        .distinctUntilChanged()

    /** Only timed levels show the timer. */
    val timerVisibility: Flow<Boolean> = timerInfo
        .map { it.totalTime > 0L }
        .distinctUntilChanged()

    private var playedMs = 0L
    private var redShown = false

    private fun alertPercent(): Int = remoteConfig?.getInt(RemoteConfigOption.LevelTimeLimitAlert) ?: 0

    override fun startTimer(timeMs: Long, timeLeftMs: Long) {
        playedMs = 0L
        redShown = false
        super.startTimer(timeMs, timeLeftMs)
    }

    override fun onTimePassed(passedMs: Long) {
        playedMs += passedMs
        if (!redShown && isThresholdReached(100 - alertPercent())) {
            redShown = true
            timerFlow.tryEmit(Unit)
        }
    }

    /** Play time of the level so far, time added by boosters included. */
    fun getPlayedTime(): Long = playedMs

    /** The wand is of use on a timed level once [threshold] seconds of its time have passed. */
    fun canUseWand(threshold: Int): Boolean =
        timerInfo.value.totalTime > 0L && elapsedTime() >= threshold * 1000L

    /** A revive gives the level its full time again and goes on counting. */
    fun resume(timeMs: Long, reason: GameOverReason) {
        Logger.d("Resume level time after $reason")
        redShown = false
        setTotalTime(timeMs)
    }
}
