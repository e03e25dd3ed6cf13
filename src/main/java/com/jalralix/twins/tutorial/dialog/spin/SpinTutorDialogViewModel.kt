/*
 * Supplies the wheel tutorial with a fixed 5 by 2 board and times its animation through two shared
 * flows. buildTutorialGameState wraps the hand-built tile grid in a Board with bombs and hammers
 * off and with Int.MAX_VALUE arguments for the slide, shuffle and rollback rules. The view drives
 * the timing. onHandShown emits startSpinLogic after one second, and onSpinShown emits
 * startWheelRotation after one second. onRotationCompleted emits startWheelRotation again after
 * three seconds, so calling it at the end of each rotation loops the wheel. All delays run in
 * viewModelScope and end when that scope is cancelled.
 */
package com.jalralix.twins.tutorial.dialog.spin

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.jalralix.twins.dialogs.chain.DialogBackgroundManager
import com.jalralix.twins.dialogs.manager.DialogManager
import com.jalralix.twins.tutorial.InGameTutorialManager
import com.jalralix.twins.tutorial.TutorialType
import com.jalralix.twins.tutorial.dialog.BaseTutorialDialogViewModel
import com.jalralix.twins.utils.newSharedFlow
import dagger.hilt.android.lifecycle.HiltViewModel
import game.event.Board
import game.event.EventDispatcher
import app.geometry.BombRule
import app.geometry.Grid
import app.geometry.HammerRule
import app.geometry.RollbackRule
import app.geometry.ShuffleRule
import app.geometry.SlideRule
import app.geometry.Tile
import javax.inject.Inject
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.geometry.Direction

@HiltViewModel
class SpinTutorDialogViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    dialogBackgroundManager: DialogBackgroundManager,
    gameStateController: EventDispatcher,
    inGameTutorialManager: InGameTutorialManager,
    dialogManager: DialogManager,
) : BaseTutorialDialogViewModel(
    savedStateHandle, dialogBackgroundManager, gameStateController,
    inGameTutorialManager, dialogManager,
) {
    override val tilesWidth = 5
    override val tilesHeight = 2

    override val tutorType: TutorialType = TutorialType.WHEEL
    val startSpinLogic = newSharedFlow<Unit>()
    val startWheelRotation = newSharedFlow<Unit>()

    /**
     * Five lists of two tiles each, matching tilesWidth 5 and tilesHeight 2; each of the numbers
     * 3, 7, 8, 10 and 12 is passed to tile exactly twice.
     */
    private fun buildTutorialTileMap(): Grid<Tile> {
        val mask = ArrayList<Tile?>().apply {
            add(tile(3))
            add(tile(8))
        }
        val mask1 = ArrayList<Tile?>().apply {
            add(tile(7))
            add(tile(10))
        }
        val mask2 = ArrayList<Tile?>().apply {
            add(tile(10))
            add(tile(12))
        }
        val mask3 = ArrayList<Tile?>().apply {
            add(tile(7))
            add(tile(3))
        }
        val mask4 = ArrayList<Tile?>().apply {
            add(tile(12))
            add(tile(8))
        }
        return Grid(
            ArrayList<ArrayList<Tile?>>().apply {
                add(mask)
                add(mask1)
                add(mask2)
                add(mask3)
                add(mask4)
            },
            tilesWidth,
            tilesHeight
        )
    }

    override fun buildTutorialGameState(): Board {
        // One empty list serves both the bomb and hammer rules, and an empty map serves the slide
        // rule.
        val tileSet = emptyList<Nothing>()
        val rules = emptyMap<Direction, Int>()
        return Board(
            tiles = buildTutorialTileMap(),
            bombRule = BombRule(tileSet),
            hammerRule = HammerRule(tileSet),
            slideRule = SlideRule(Int.MAX_VALUE, rules),
            shuffleRule = ShuffleRule(Int.MAX_VALUE, Int.MAX_VALUE, 0),
            rollbackRule = RollbackRule(Int.MAX_VALUE, Int.MAX_VALUE),
            hasBombs = false,
            hasHammers = false
        )
    }

    fun onRotationCompleted() {
        viewModelScope.launch {
            // Three-second pause between rotations; each call launches its own coroutine, so
            // overlapping calls each emit.
            delay(3000)
            startWheelRotation.emit(Unit)
        }
    }

    fun onSpinShown() {
        viewModelScope.launch {
            delay(1000)
            startWheelRotation.emit(Unit)
        }
    }

    fun onHandShown() {
        viewModelScope.launch {
            delay(1000)
            startSpinLogic.emit(Unit)
        }
    }
}
