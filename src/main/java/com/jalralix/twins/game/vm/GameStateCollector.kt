/*
 * Passes each game Change through the view model's helpers in a fixed order. A finishing change
 * first notifies the view model. Tile matches and failed connections are then logged to analytics,
 * and the sound, vibration and bomb timer helpers react. Next come the auto hint, the wrong
 * connection tip and the per-level flags, then the level and bomb timers. Last, a finished game is
 * reported to the difficulty manager as a win or a loss.
 */
package com.jalralix.twins.game.vm

import analytics.AnalyticsEvents
import analytics.LevelCountEvent
import analytics.LevelEventBuilder
import game.event.Change
import game.event.ConnectTilesChange
import game.event.UnselectTileChange
import game.event.FailConnectionChange
import game.event.FinishGameChange
import game.event.GameOverReason
import game.event.HintChange
import game.event.IdleChange
import game.event.SelectTileChange
import game.event.UndoChange
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import logging.Logger
import tile.connect.matching.game.R
import app.dalrovel.FailConnectionTip

internal class GameStateCollector(private val vm: GameViewModel) : FlowCollector<Change> {
    override suspend fun emit(change: Change) {
        if (change is FinishGameChange) {
            vm.onGameFinish(change.reason)
        }

        // Analytics are skipped when no board is loaded, and the match and error events are also
        // dropped when there is no current level.
        vm.gameStateController.board?.let { game ->
            with (vm.eventsManager) {
                // The tile_match event halves both tile counts; for example, 12 occupied tiles on
                // a board of size 40 give 6 and 20.
                when (change) {
                    is ConnectTilesChange -> currentLevel?.let { level ->
                        AnalyticsEvents.logEvent(
                            analytics,
                            "tile_match",
                            LevelEventBuilder(game.tiles.occupiedCount / 2, game.size / 2, level.id)
                        )
                    }
                    is FailConnectionChange -> currentLevel?.let { level ->
                        AnalyticsEvents.logEvent(
                            analytics,
                            "tile_error",
                            LevelCountEvent(
                                game.failedAttempts,
                                level.id
                            )
                        )
                    }
                }
            }
        }

        vm.gameStateSoundHelper.onChange(change)
        vm.gameStateVibroHelper.onChange(change)
        // The bomb time manager has two hooks: onChange here and onGameChange after the level
        // timer below.
        vm.bombTimeManager.onChange(change)

        // AutoTip
        vm.autoHintManager.restartSignals.tryEmit(Unit)
        if (change is HintChange) {
            // Only an auto hint makes the hint visible; a manual HintChange leaves visibility as
            // it was.
            if (change.isAutoHint)
                vm.autoHintManager.isAutoHintVisible.value = true
        } else if (change is SelectTileChange || change is UnselectTileChange) {
            vm.autoHintManager.isAutoHintVisible.value = false
        }

        // WrongConnectionTip
        with (vm.tipsController) {
            if (change is FailConnectionChange) {
                // The tip fires on levels below failureStepTipMaxLevel. With no level,
                // Int.MAX_VALUE stops it from firing.
                if (failureStepTipMaxLevel > (currentLevel?.levelIndex ?: Int.MAX_VALUE)) {
                    // Cancelling the previous job first keeps at most one wrong connection tip
                    // running when failures arrive in quick succession.
                    wrongConnectionTipJob?.cancel()
                    wrongConnectionTipJob = scope.launch {
                        FailConnectionTip(this@with, R.string.wrong_connection_screen_tip_twins)()
                    }
                }
            } else if (change is UndoChange) {
                undoOnThisLevel = true
            } else if (change is IdleChange) {
                idleOnThisLevel = true
            }
        }

        vm.levelTimeManager.onGameChange(change)
        vm.bombTimeManager.onGameChange(change)

        with(vm.difficultyManager) {
            // The level is read from the view model as it stands when this block runs, after all
            // the handlers above.
            val levelBeforeChange = vm._level.value
            // The level after the current index is checked; for example, index 4 gives 5. Without
            // a level, Int.MIN_VALUE + 1 stays below any startLevel, so only the log line runs.
            val levelToCheck = (levelBeforeChange?.levelIndex ?: Int.MIN_VALUE) + 1

            if (change is FinishGameChange) {
                // When there are no difficulty params, a finished game has no effect here.
                checkDifficultyParams?.let { difficultyParams ->
                    if (levelToCheck >= difficultyParams.startLevel) {
                        when (change.reason) {
                            // Every reason other than Win is handled as a loss.
                            GameOverReason.Win -> handleNewWin(levelToCheck)
                            else -> handleNewLoose(levelToCheck)
                        }
                    } else Logger.log("Level number too low")
                }
            }
        }
    }
}
