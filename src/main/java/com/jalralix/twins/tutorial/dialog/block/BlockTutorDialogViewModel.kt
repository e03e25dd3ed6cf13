/*
 * Shrub tutorial board: a fixed 4 by 3 layout of paired tiles with one blocking cell, started
 * through the base class and then animated with slide events that alternate forever once the field
 * is visible.
 */
package com.jalralix.twins.tutorial.dialog.block

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.jalralix.twins.dialogs.chain.DialogBackgroundManager
import com.jalralix.twins.dialogs.manager.DialogManager
import com.jalralix.twins.tutorial.InGameTutorialManager
import com.jalralix.twins.tutorial.TutorialType
import com.jalralix.twins.tutorial.dialog.BaseTutorialDialogViewModel
import game.event.Board
import game.event.EventDispatcher
import game.event.SlideEvent
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.geometry.BombRule
import app.geometry.Direction
import app.geometry.Grid
import app.geometry.HammerRule
import app.geometry.RollbackRule
import app.geometry.ShuffleRule
import app.geometry.SlideRule
import app.geometry.Tile
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers

class BlockTutorDialogViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    dialogBackgroundManager: DialogBackgroundManager,
    gameStateController: EventDispatcher,
    inGameTutorialManager: InGameTutorialManager,
    dialogManager: DialogManager,
) : BaseTutorialDialogViewModel(savedStateHandle, dialogBackgroundManager, gameStateController, inGameTutorialManager, dialogManager) {

    override val tilesWidth: Int = 4
    override val tilesHeight: Int = 3
    override val tutorType: TutorialType = TutorialType.SHRUBS

    private fun buildTutorialTileMap(): Grid<Tile> {

        // Kinds 3, 8, 7 and 15 each appear exactly twice, and block() takes the middle of the
        // third list.
        val row1 = arrayListOf<Tile?>(tile(3), tile(8), tile(3))
        val row2 = arrayListOf<Tile?>(tile(7), tile(15), tile(7))
        val row3 = arrayListOf<Tile?>(tile(8), block(), tile(15))

        // Four lists of three entries each are passed with tilesWidth 4 and tilesHeight 3, and
        // this last list holds no tiles.
        val row4 = arrayListOf<Tile?>(null, null, null)

        return Grid(arrayListOf(row1, row2, row3, row4), tilesWidth, tilesHeight)
    }

    override fun buildTutorialGameState(): Board {
        // List<Nothing> can be passed where either rule expects a typed list, so both rules get an
        // empty tile set.
        val tileSet = emptyList<Nothing>()
        return Board(
            buildTutorialTileMap(),
            BombRule(tileSet),
            HammerRule(tileSet),
            SlideRule(Int.MAX_VALUE, emptyMap()),
            ShuffleRule(Int.MAX_VALUE, Int.MAX_VALUE, 0),
            RollbackRule(Int.MAX_VALUE, Int.MAX_VALUE),
            false,
            false,
        )
    }

    fun onGameFieldShown() {
        // The coroutine runs in viewModelScope, so it stops when the view model is cleared; each
        // call launches a separate coroutine.
        viewModelScope.launch(Dispatchers.IO) {
            delay(2000)
            // Each pass dispatches Right, waits 2 s, dispatches Left and waits 2 s, so after the
            // first 2-second pause the cycle repeats every 4 seconds.
            while (true) {
                gameStateController.dispatch(SlideEvent(Direction.Right))
                delay(2000)
                gameStateController.dispatch(SlideEvent(Direction.Left))
                delay(2000)
            }
        }
    }

}
