package com.jalralix.twins.tutorial.dialog.random_shuffle

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.geometry.BombRule
import app.geometry.Grid
import app.geometry.HammerRule
import app.geometry.RollbackRule
import app.geometry.ShuffleRule
import app.geometry.SlideRule
import com.jalralix.twins.dialogs.chain.DialogBackgroundManager
import com.jalralix.twins.dialogs.manager.DialogManager
import com.jalralix.twins.tutorial.InGameTutorialManager
import com.jalralix.twins.tutorial.TutorialType
import com.jalralix.twins.tutorial.dialog.BaseTutorialDialogViewModel
import fm.a1_2
import game.event.Board
import game.event.EventDispatcher
import game.event.SyncEvent
import il.c0_2
import il.d0_2
import javax.inject.Inject
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class RandomShuffleTutorDialogViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    dialogBackgroundManager: DialogBackgroundManager,
    gameStateController: EventDispatcher,
    inGameTutorialManager: InGameTutorialManager,
    dialogManager: DialogManager
) : BaseTutorialDialogViewModel(
    savedStateHandle,
    dialogBackgroundManager,
    gameStateController,
    inGameTutorialManager,
    dialogManager
) {

    override val tilesWidth: Int = 3
    override val tilesHeight: Int = 3
    override val tutorType: TutorialType = TutorialType.RANDOM_SHUFFLE

    /**
     * Types 10, 15, 20 and 25 appear twice each, while 17 appears once. That leaves one tile on
     * the 3x3 board without a pair.
     */
    private fun buildTutorialTileMap() =
        Grid(
            listOf(
                listOf(tile(tileType = 10), tile(tileType = 15), tile(tileType = 10)),
                listOf(tile(tileType = 20), tile(tileType = 15), tile(tileType = 25)),
                listOf(tile(tileType = 17), tile(tileType = 20), tile(tileType = 25)),
            ), tilesWidth, tilesHeight
        )

    override fun buildTutorialGameState(): Board {
        val rules = c0_2.b
        return Board(
            buildTutorialTileMap(),
            BombRule(rules),
            HammerRule(rules),
            SlideRule(Int.MAX_VALUE, d0_2.b),
            ShuffleRule(
                maxRuns = 0,
                maxShuffles = 1,
                openTilesCount = 3,
            ),
            RollbackRule(maxRollbacks = Int.MAX_VALUE, Int.MAX_VALUE),
            shouldAddTilesOnSync = false,
            collisionPreventionActive = false,
        )
    }

    override fun startGame() {
        super.startGame()

        // The loop has no exit of its own and stops only when viewModelScope is cancelled. Each
        // startGame call starts another loop, with the first sync after 3000 ms.
        viewModelScope.launch(a1_2.c) {
            delay(3000L)
            // Mark the board as animated and sync it again every 3 seconds
            while (true) {
                // If board is null, the flag is skipped but the SyncEvent is still dispatched.
                gameStateController.board?.hasAnimatedTiles = true
                gameStateController.dispatch(SyncEvent())
                delay(3000L)
            }
        }
    }
}
