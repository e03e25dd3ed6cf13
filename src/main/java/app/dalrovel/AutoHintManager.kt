/*
 * Posts a delayed HintRunnable on the main looper while the hint timer is enabled, so timerTrigger
 * fires after delayMillis. onGameStarted builds a fresh scope that combines activity resumption,
 * dialog visibility, a remote-config level cap and isAutoHintVisible into one enabled flag. Each
 * change of that flag, and each restartSignals emission, cancels the pending post and, if enabled,
 * schedules a new one.
 */
package app.dalrovel

import android.os.Handler
import android.os.Looper
import com.jalralix.twins.dialogs.DialogVisibilityCounter
import com.jalralix.twins.utils.ActivityVisibilityTracker
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import app.levels.entities.Level2
import remoteconfig.RemoteConfig
import remoteconfig.RemoteConfigOption

class AutoHintManager @Inject constructor(
    private val activityTracker: ActivityVisibilityTracker,
    private val dialogObserver: DialogVisibilityCounter,
    private val remoteConfig: RemoteConfig,
) {

    var hintScope: CoroutineScope? = null

    /**
     * With no replay and room for one extra value that drops the oldest, tryEmit from the runnable
     * never fails and never suspends.
     */
    val timerTrigger = MutableSharedFlow<Unit>(
        replay = 0,
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )

    /**
     * A replay of one lets the combine below emit as soon as the enabled flag arrives, since
     * combine waits for a value from each side.
     */
    val restartSignals = MutableSharedFlow<Unit>(
        replay = 1,
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )

    val isAutoHintVisible: MutableStateFlow<Boolean> = MutableStateFlow(false)

    private val handler = Handler(Looper.getMainLooper())
    /**
     * Remote config gives seconds, so a value of 30 becomes 30000 ms.
     */
    private var delayMillis = remoteConfig.getInt(RemoteConfigOption.AutoHintTimer) * 1000L
    private var isHintScheduled: Boolean = false

    fun onGameStarted(level: Level2) {
        hintScope?.cancel()
        hintScope = CoroutineScope(SupervisorJob())
        isAutoHintVisible.value = false

        val levelEnabledFlow = remoteConfig.observeOption { getInt(RemoteConfigOption.AutoHintMaxLevel) }
            .map { maxLevel -> level.levelIndex < maxLevel as Int }

        val isTimerEnabled = combine(
            activityTracker.isResumed,
            dialogObserver.visibilityState,
            levelEnabledFlow,
            isAutoHintVisible,
        ) { isResumed, isDialogVisible, isLevelEnabled, isHintVisible ->
            isResumed && !isDialogVisible && isLevelEnabled && !isHintVisible
        }.distinctUntilChanged()

        hintScope?.launch(Dispatchers.Main) {
            // Each restart signal re-delivers the current state so the hint timer starts over
            combine(
                isTimerEnabled,
                restartSignals,
            ) { hintState, _ -> hintState }
                .collect { isEnabled ->
                    if (isEnabled) {
                        // removeCallbacksAndMessages(null) clears every pending post on this
                        // handler, so a restart replaces the countdown instead of adding a second
                        // one.
                        if (isHintScheduled) handler.removeCallbacksAndMessages(null)
                        isHintScheduled = true
                        handler.postDelayed(HintRunnable(this@AutoHintManager), delayMillis)
                    } else {
                        if (isHintScheduled) handler.removeCallbacksAndMessages(null)
                        isHintScheduled = false
                    }
                }
        }

        hintScope?.launch(Dispatchers.Main) {
            remoteConfig.observeOption { getInt(RemoteConfigOption.AutoHintTimer) * 1000L }
                .collect {
                    delayMillis = it as Long
                }
        }

        // Seeds restartSignals so the first countdown starts even before any other restart is
        // emitted.
        restartSignals.tryEmit(Unit)
    }

}
