/*
 * Runs countdown timers for bombs and publishes their progress, explosions and whether play is
 * allowed. onChange keeps the timer map in step with the game: selecting a tile marks the game
 * started, starting or finishing a game resets everything, and UpdateBombsChange adds and removes
 * timers. Each tick recomputes progress for unfrozen timers into bombStates, emits once on
 * bombFlow when a bomb crosses 0.75, and emits the bomb id on eventFlow when one runs out, then
 * resets. pause banks elapsed time into savedSpentTime and resume restarts startTime, so paused
 * time never counts toward a bomb's duration.
 */
package bomb

import com.jalralix.twins.dialogs.DialogVisibilityCounter
import com.jalralix.twins.utils.newSharedFlow
import game.event.Change
import game.event.Event2
import game.event.FinishGameChange
import game.event.PauseEvent
import game.event.SelectTileChange
import game.event.StartGameChange
import game.event.UpdateBombsChange
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import logging.Logger
import java.util.concurrent.ConcurrentHashMap
import javax.inject.Inject

open class BombTimeManager @Inject constructor(
    dialogObserver: DialogVisibilityCounter
) : BaseTimeManager(dialogObserver) {

    /** Emits the id of a bomb that has exploded. */
    val eventFlow = newSharedFlow<Int>()

    /** Holds current bombs states. */
    val bombStates = MutableStateFlow<List<BombState>>(emptyList())

    /** Holds the state of whether the game has started. */
    val gameStarted = MutableStateFlow(false)

    /** Holds the state of when bombs are present or not. */
    val bombsPresent = MutableStateFlow(false)

    /** Holds the state of when bombs are shown or not. */
    val bombsShown = MutableStateFlow(false)

    /**
     * Live timers keyed by bomb id; filled by UpdateBombsChange and emptied by reset.
     */
    private val bombs = ConcurrentHashMap<Int, BombTimer>()

    /** Emits when a bomb's progress reaches 0.75. */
    val bombFlow = newSharedFlow<Unit>()

    override fun observeCanPlay(): Flow<Boolean> {
        // Play is allowed only while the base state allows it, the timer is not paused, the game
        // has started, and bombs are both present and shown.
        return combine(
            state.canPlay.combine(pausedFlow) { canPlay, isPaused ->
                canPlay && !isPaused
            },
            gameStarted,
            bombsPresent,
            bombsShown
        ) { canPlay, gameStarted, bombsPresent, bombsShown ->
            canPlay && gameStarted && bombsPresent && bombsShown
        }
    }

    override suspend fun tick() {
        updateBombs()
    }

    override fun pause() {
        Logger.d("Pause game time")
        paused = true
        freezeTimers()

        // Despite its name this is a wall-clock timestamp; for example, startTime 1000, now 4000
        // and savedSpentTime 500 bank 3500 ms.
        val totalSpentTime = System.currentTimeMillis()
        // Remember how much time has passed before the pause
        for (bomb in bombs) {
            val regularBomb = bomb.value
            val regularPassedSpentTime = (totalSpentTime - regularBomb.startTime)
            val newSavedSpentTime = regularPassedSpentTime + regularBomb.savedSpentTime
            bomb.value.savedSpentTime = newSavedSpentTime
        }
    }

    override fun resume() {
        Logger.d("Resume game time")
        paused = false
        // Start counting passed time again
        val newStartTime = System.currentTimeMillis()
        // Every timer gets the same new start, and earlier progress survives in savedSpentTime.
        for (bomb in bombs) {
            bomb.value.startTime = newStartTime
        }
        resumeTimers()
    }

    /**
     * Leaves bombStates and gameStarted untouched; callers set gameStarted themselves.
     */
    fun reset() {
        bombs.clear()
        bombsPresent.value = false
        bombsShown.value = false
    }

    fun onChange(change: Change) {
        when (change) {
            is SelectTileChange -> {
                if (!gameStarted.value) {
                    gameStarted.value = true
                }
            }
            is StartGameChange -> {
                gameStarted.value = false
                reset()
            }
            is FinishGameChange -> {
                gameStarted.value = false
                reset()
            }
            is UpdateBombsChange -> {
                // Drops timers whose ids no longer appear in the change.
                bombs.keys.removeAll { newBomb ->
                    change.bombs[newBomb] == null
                }
                for (bomb in change.bombs) {
                    // Existing timers are kept, so their progress is not restarted; only new ids
                    // get a timer built from the change's startTime and timerMs.
                    if (bombs[bomb.key] == null) {
                        bombs[bomb.key] = BombTimer(
                            startTime = bomb.value.startTime,
                            duration = bomb.value.timerMs
                        )
                    }
                }
                // Both flags follow whether any timer remains, so an empty update blocks play.
                bombsPresent.value = bombs.isNotEmpty()
                bombsShown.value = bombs.isNotEmpty()
            }
        }
    }

    override fun onGameEvent(event: Event2) {
        if (event is PauseEvent) {
            // A pause event re-marks the game started and refreshes bombsPresent, but leaves
            // bombsShown as it was.
            gameStarted.value = true
            bombsPresent.value = bombs.isNotEmpty()
        }
    }

    private suspend fun updateBombs() {
        val updatedBombStates = mutableListOf<BombState>()

        val now = System.currentTimeMillis()
        var exploded = false

        // Frozen timers are skipped, so they are missing from the new bombStates list.
        for ((id, timer) in bombs.filterNot { (_, bombTimer) -> bombTimer.isFrozen }) {
            // Elapsed time is time since the last start plus banked time; for example, start 1000,
            // now 3000, saved 500 gives 2500 ms, and with duration 5000 a progress of 0.5.
            val passedMs = now - timer.startTime + timer.savedSpentTime
            if (passedMs < timer.duration) {
                val progress: Double = passedMs / timer.duration.toDouble()
                val newState = BombState(id, progress.toFloat())

                // Emits only on crossing: previous 0.7 and now 0.76 emits, while previous 0.76 on
                // the next tick does not; a bomb with no earlier state emits as soon as it is seen
                // at or above 0.75.
                var progressChanged = true
                bombStates.value.find { it.bombId == id }?.let { bombState ->
                    if (bombState.progress >= 0.75f) {
                        // Progress is already at or above 0.75
                        progressChanged = false
                    }
                }
                if (progress >= 0.75f && progressChanged) {
                    // Bomb progress reached 0.75
                    bombFlow.tryEmit(Unit)
                }
                updatedBombStates.add(newState)
            } else {
                // A bomb that has run out is reported at progress 0 and its id is emitted.
                freezeTimers()
                updatedBombStates.add(BombState(id, 0f))
                exploded = true
                eventFlow.tryEmit(id)
            }
        }

        // The whole list is replaced each tick, so bombs not visited here disappear from it.
        bombStates.value = updatedBombStates

        if (exploded) {
            // Reset runs after the loop so every bomb is processed first; it then clears all
            // timers, not just the exploded one.
            reset()
        }
    }
}
