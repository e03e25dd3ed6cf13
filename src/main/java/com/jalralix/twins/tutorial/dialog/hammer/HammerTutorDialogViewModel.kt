/*
 * Runs a scripted hammer tutorial on a 3x3 board. buildTutorialGameState gives the base view model
 * its grid and rules. startGame then loops a demo: shared flows tell the view where the hand is,
 * whether it is visible and which tile to show as tapped, while real TileClickEvents go to the
 * EventDispatcher so the board reacts. A ConnectionCompleteEvent from gameEvent hides the hand.
 */
package com.jalralix.twins.tutorial.dialog.hammer

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.jalralix.twins.dialogs.chain.DialogBackgroundManager
import com.jalralix.twins.dialogs.manager.DialogManager
import com.jalralix.twins.tutorial.InGameTutorialManager
import com.jalralix.twins.tutorial.TutorialType
import com.jalralix.twins.tutorial.dialog.BaseTutorialDialogViewModel
import com.jalralix.twins.utils.newSharedFlow
import game.event.Board
import game.event.ConnectionCompleteEvent
import game.event.EventDispatcher
import game.event.Event2 as GameEvent
import game.event.TileClickEvent
import app.geometry.BombRule
import app.geometry.Grid
import app.geometry.HammerRule
import app.geometry.RollbackRule
import app.geometry.ShuffleRule
import app.geometry.SlideRule
import app.geometry.Tile
import app.geometry.TilePosition
import javax.inject.Inject
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers

class HammerTutorDialogViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    dialogBackgroundManager: DialogBackgroundManager,
    gameStateController: EventDispatcher,
    inGameTutorialManager: InGameTutorialManager,
    dialogManager: DialogManager,
) : BaseTutorialDialogViewModel(
    savedStateHandle,
    dialogBackgroundManager,
    gameStateController,
    inGameTutorialManager,
    dialogManager
) {
    override val tilesHeight = 3
    override val tilesWidth = 3

    override val tutorType = TutorialType.HAMMER

    /**
     * The Boolean in handPositionFlow is false for the first placement and true for the move to
     * the second tile.
     */
    val handVisibilityFlow = newSharedFlow<Boolean>()
    val handPositionFlow = newSharedFlow<Pair<TilePosition, Boolean>>()
    val clickTileFlow = newSharedFlow<TilePosition>()

    /**
     * Milliseconds the script waits for the hand to travel before it taps the second tile.
     */
    val handAnimationDuration = 500L

    /**
     * There are three rows of three, and null cells are empty: row 0 is full, row 1 has only its
     * first cell and row 2 has its first two.
     */
    private fun buildTutorialTileMap(): Grid<Tile> {
        val tileMapList = arrayListOf<ArrayList<Tile?>>()
        tileMapList.add(
            arrayListOf(
                tile(10),
                tile(15),
                tile(10),
            )
        )
        tileMapList.add(
            arrayListOf(
                tile(20),
                null,
                null
            )
        )
        tileMapList.add(
            arrayListOf(
                tile(20),
                tile(15),
                null
            )
        )

        return Grid(tileMapList, tilesWidth, tilesHeight)
    }

    override fun buildTutorialGameState(): Board {

        return Board(
            tiles = buildTutorialTileMap(),
            bombRule = BombRule(emptyList()),
            hammerRule = HammerRule(
                steps = listOf(0),
                positions = listOf(TilePosition(0, 2))
            ),
            slideRule = SlideRule(
                fromStep = Int.MAX_VALUE,
                weights = emptyMap()
            ),
            shuffleRule = ShuffleRule(Int.MAX_VALUE, Int.MAX_VALUE, 0),
            rollbackRule = RollbackRule(Int.MAX_VALUE, Int.MAX_VALUE),
            hasBombs = false,
            hasHammers = false
        )
    }

    override fun startGame() {
        super.startGame()
        // Scripted demo: the hand taps two tiles in turn, then the demo starts over.
        viewModelScope.launch(Dispatchers.IO) {
            handPositionFlow.emit(Pair(TilePosition(0, 2), false))
            handVisibilityFlow.emit(true)
            delay(2000)
            // The visual tap is emitted first and the real click is dispatched 500 ms later, so
            // the tap shows before the board changes.
            clickTileFlow.emit(TilePosition(0, 2))
            delay(500)
            gameStateController.dispatch(TileClickEvent(TilePosition(0, 2)))
            handPositionFlow.emit(Pair(TilePosition(0, 0), true))
            delay(handAnimationDuration)
            delay(500)
            clickTileFlow.emit(TilePosition(0, 0))
            delay(500)
            gameStateController.dispatch(TileClickEvent(TilePosition(0, 0)))
            delay(3000)
            // This starts a fresh pass through super.startGame() and a new coroutine, and the
            // current coroutine then ends.
            startGame()
        }
    }

    override fun gameEvent(event: GameEvent) {
        super.gameEvent(event)
        when (event) {
            is ConnectionCompleteEvent -> {
                // tryEmit is used because gameEvent is not a suspending function.
                handVisibilityFlow.tryEmit(false)
            }
        }
    }
}
