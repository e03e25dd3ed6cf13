package bomb

import app.prefs.GeneralDataStore
import com.jalralix.twins.dialogs.DialogVisibilityCounter
import game.event.Change
import game.event.Event2
import game.event.TileClickEvent
import game.event.UndoChange
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import remoteconfig.RemoteConfig

/**
 * Base of the game's clocks (level timer, bomb timers, tutorial timers). Once started it ticks
 * while [observeCanPlay] is true, calling [resume] when that turns true and [pause] when it turns
 * false. [State.canPlay]: the screen is enabled ([timerEnabled]) and no dialog is shown; the
 * tutorial timers, which run inside a dialog, leave the dialogs out. The freeze booster
 * ([UndoChange]) pauses the clock for [FREEZE_MS] ([frozenFlow]).
 *
 * The countdown kept here ([timerInfo]) is used by the timers built with the data store and the
 * remote config; the bomb timers keep their own per-bomb state in [tick].
 */
abstract class BaseTimeManager(
    private val dialogVisibilityCounter: DialogVisibilityCounter
) {
    protected var generalDataStore: GeneralDataStore? = null
    protected var remoteConfig: RemoteConfig? = null

    constructor(
        generalDataStore: GeneralDataStore,
        remoteConfig: RemoteConfig,
        dialogVisibilityCounter: DialogVisibilityCounter
    ) : this(dialogVisibilityCounter) {
        this.generalDataStore = generalDataStore
        this.remoteConfig = remoteConfig
    }

    inner class State {
        val canPlay: Flow<Boolean> = combine(
            timerEnabled,
            dialogVisibilityCounter.visibilityState
        ) { enabled, dialogShown -> enabled && !dialogShown }
    }

    /** False while the screen that owns the timer is paused. */
    val timerEnabled = MutableStateFlow(true)

    /** True while the freeze booster holds the clock. */
    val frozenFlow = MutableStateFlow(false)

    /** True while the screen that owns the timer is paused or the freeze booster holds it. */
    val pausedFlow: Flow<Boolean> = combine(timerEnabled, frozenFlow) { enabled, frozen -> !enabled || frozen }

    /** True once the countdown runs: set by the first tile click after [startTimer]. */
    val resumedFlow = MutableStateFlow(false)

    /** True between a [pause] and the next [resume]. */
    var paused = false

    protected val state = State()

    private var frozen = false

    private val _timerInfo = MutableStateFlow(TimerInfo(0L, 0L))
    val timerInfo: StateFlow<TimerInfo> = _timerInfo.asStateFlow()

    private var lastTickAt = 0L

    private var scope: CoroutineScope? = null
    private var freezeJob: Job? = null

    open fun isTimerShouldBeResumed(): Flow<Boolean> =
        combine(state.canPlay, pausedFlow, resumedFlow) { canPlay, paused, resumed -> canPlay && !paused && resumed }

    open fun observeCanPlay(): Flow<Boolean> = isTimerShouldBeResumed()

    fun start(scope: CoroutineScope) {
        this.scope = scope
        scope.launch {
            observeCanPlay().distinctUntilChanged().collectLatest { canPlay ->
                if (canPlay) resume() else pause()
                while (canPlay && isActive) {
                    if (!frozen) tick()
                    delay(TICK_MS)
                }
            }
        }
    }

    /** Counts the time passed since the last tick off the countdown. */
    open suspend fun tick() {
        val now = System.currentTimeMillis()
        val passed = now - lastTickAt
        lastTickAt = now
        val info = _timerInfo.value
        if (info.time <= 0L) return
        onTimePassed(passed)
        _timerInfo.value = info.copy(time = (info.time - passed).coerceAtLeast(0L))
    }

    protected open fun onTimePassed(passedMs: Long) = Unit

    open fun pause() {
        paused = true
    }

    open fun resume() {
        paused = false
        lastTickAt = System.currentTimeMillis()
    }

    fun freezeTimers() {
        frozen = true
    }

    fun resumeTimers() {
        frozen = false
        lastTickAt = System.currentTimeMillis()
    }

    /**
     * Sets a countdown of [timeMs] with [timeLeftMs] left (all of it by default). It runs from
     * the first tile click on.
     */
    open fun startTimer(timeMs: Long, timeLeftMs: Long = timeMs) {
        resumedFlow.value = false
        frozen = false
        freezeJob?.cancel()
        frozenFlow.value = false
        _timerInfo.value = TimerInfo(timeLeftMs, timeMs)
    }

    open fun onGameEvent(event: Event2) {
        if (event is TileClickEvent && !resumedFlow.value) {
            lastTickAt = System.currentTimeMillis()
            resumedFlow.value = true
        }
    }

    /** The wand (IdleChange) fills the countdown up again; the freeze (UndoChange) holds it. */
    open fun onGameChange(change: Change) {
        if (change === game.event.IdleChange) {
            val info = _timerInfo.value
            _timerInfo.value = info.copy(time = info.totalTime)
        } else if (change === UndoChange) {
            freezeJob?.cancel()
            frozenFlow.value = true
            freezeJob = scope?.launch {
                delay(FREEZE_MS)
                frozenFlow.value = false
            }
        }
    }

    /** Time counted off the countdown since it was last full. */
    fun elapsedTime(): Long = _timerInfo.value.let { it.totalTime - it.time }

    /** True once [percent] percent of the countdown has passed. */
    fun isThresholdReached(percent: Int): Boolean {
        val info = _timerInfo.value
        if (info.totalTime <= 0L) return false
        return elapsedTime() * 100 >= info.totalTime * percent
    }

    /** Fills the countdown up to a new full time [timeMs]; a running countdown goes on. */
    protected fun setTotalTime(timeMs: Long) {
        _timerInfo.value = TimerInfo(timeMs, timeMs)
    }

    companion object {
        const val TICK_MS = 100L
        const val FREEZE_MS = 10_000L
    }
}
