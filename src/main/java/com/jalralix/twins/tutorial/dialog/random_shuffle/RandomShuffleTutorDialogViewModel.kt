/*
 * Runs the random shuffle tutorial on a 3×3 board. The shuffle rule is the only rule left active,
 * and every other rule is switched off. After the base startGame runs, a background coroutine
 * waits 3 s. It then keeps asking the board to shuffle and sends a SyncEvent every 3 s, so the
 * player watches the tiles rearrange. The loop ends only when viewModelScope is cancelled.
 */
package com.jalralix.twins.tutorial.dialog.random_shuffle

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.geometry.BombRule
import app.geometry.Grid
import app.geometry.HammerRule
import app.geometry.RollbackRule
import app.geometry.ShuffleRule
import app.geometry.SlideRule
import app.geometry.Tile
import com.jalralix.twins.dialogs.chain.DialogBackgroundManager
import com.jalralix.twins.dialogs.manager.DialogManager
import com.jalralix.twins.tutorial.InGameTutorialManager
import com.jalralix.twins.tutorial.TutorialType
import com.jalralix.twins.tutorial.dialog.BaseTutorialDialogViewModel
import game.event.Board
import game.event.EventDispatcher
import game.event.SyncEvent
import javax.inject.Inject
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers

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
     * Kinds 10, 15, 20 and 25 appear twice and 17 appears once, which gives four pairs and one
     * lone tile.
     */
    private fun buildTutorialTileMap() =
        Grid(
            arrayListOf(
                arrayListOf<Tile?>(tile(kind = 10), tile(kind = 15), tile(kind = 10)),
                arrayListOf<Tile?>(tile(kind = 20), tile(kind = 15), tile(kind = 25)),
                arrayListOf<Tile?>(tile(kind = 17), tile(kind = 20), tile(kind = 25)),
            ), tilesWidth, tilesHeight
        )

    /**
     * The shuffle rule starts at step 0 with frequency 1 and moves 3 tiles. Bomb, hammer, slide
     * and rollback stay inactive because of empty lists and Int.MAX_VALUE start steps.
     */
    override fun buildTutorialGameState(): Board {
        val rules = emptyList<Nothing>()
        return Board(
            buildTutorialTileMap(),
            BombRule(rules),
            HammerRule(rules),
            SlideRule(Int.MAX_VALUE, emptyMap()),
            ShuffleRule(
                fromStep = 0,
                frequency = 1,
                tilesCount = 3,
            ),
            RollbackRule(fromStep = Int.MAX_VALUE, Int.MAX_VALUE),
            hasBombs = false,
            hasHammers = false,
        )
    }

    /**
     * The super call runs first, so the board the loop touches is already started.
     */
    override fun startGame() {
        super.startGame()

        // The loop never exits by itself and relies on viewModelScope cancellation when the view
        // model is cleared.
        viewModelScope.launch(Dispatchers.IO) {
            delay(3000L)
            // Schedule a shuffle of the rule's tiles and sync the board again every 3 seconds
            while (true) {
                // If board is null, the flag is skipped but the SyncEvent below is still
                // dispatched.
                gameStateController.board?.shuffleNext = true
                gameStateController.dispatch(SyncEvent())
                // Shuffles happen at about 3 s, 6 s, 9 s and so on after startGame.
                delay(3000L)
            }
        }
    }
}
