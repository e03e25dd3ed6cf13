package com.jalralix.twins.tutorial.dialog.block

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.jalralix.twins.dialogs.chain.DialogBackgroundManager
import com.jalralix.twins.dialogs.manager.DialogManager
import com.jalralix.twins.tutorial.InGameTutorialManager
import com.jalralix.twins.tutorial.TutorialType
import com.jalralix.twins.tutorial.dialog.BaseTutorialDialogViewModel
import fm.a1_2
import game.event.Board
import game.event.EventDispatcher
import game.event.SlideEvent
import il.c0_2
import il.d0_2
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import tiles.BoardItem
import app.geometry.BombRule
import app.geometry.Direction
import app.geometry.Grid
import app.geometry.HammerRule
import app.geometry.RollbackRule
import app.geometry.ShuffleRule
import app.geometry.SlideRule
import javax.inject.Inject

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

    private fun buildTutorialTileMap(): Grid<BoardItem?> {

        // Kinds 3, 8, 7 and 15 each appear exactly twice, one matching pair per kind.
        val row1 = mutableListOf<BoardItem?>(tile(3), tile(8), tile(3))
        val row2 = mutableListOf<BoardItem?>(tile(7), tile(15), tile(7))
        val row3 = mutableListOf<BoardItem?>(tile(8), block(), tile(15))

        // Four lists of three entries for width 4 and height 3; this last list holds only nulls,
        // not block() cells.
        val row4 = mutableListOf<BoardItem?>(null, null, null)

        return Grid(mutableListOf(row1, row2, row3, row4), tilesWidth, tilesHeight)
    }

    override fun buildTutorialGameState(): Board {
        val tileSet = c0_2.b
        return Board(
            buildTutorialTileMap(),
            BombRule(tileSet),
            ShuffleRule(tileSet),
            SlideRule(Int.MAX_VALUE, d0_2.b),
            HammerRule(Int.MAX_VALUE, Int.MAX_VALUE, 0),
            RollbackRule(Int.MAX_VALUE, Int.MAX_VALUE),
            false,
            false,
        )
    }

    /**
     * The loop slides right, then left, every 2000 ms until viewModelScope is cancelled; each call
     * starts another loop.
     */
    fun onGameFieldShown() {
        viewModelScope.launch(a1_2.c) {
            // First slide comes 2 s after the field is shown; a full right-left cycle takes 4 s.
            delay(2000)
            while (true) {
                gameStateController.dispatch(SlideEvent(Direction.Right))
                delay(2000)
                gameStateController.dispatch(SlideEvent(Direction.Left))
                delay(2000)
            }
        }
    }

}
