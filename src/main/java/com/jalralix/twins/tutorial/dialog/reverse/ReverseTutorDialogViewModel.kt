/*
 * Drives the reverse tutorial dialog on a fixed board with no bombs or hammers, and plays a
 * scripted demo on that board. buildTutorialGameState supplies the board, and gameEvent hides the
 * hand once a ConnectionCompleteEvent arrives. startGame seeds pending changes on the board and
 * then launches a coroutine. That coroutine feeds handPositionFlow, handVisibilityFlow and
 * clickTileFlow for the view, and it dispatches the matching TileClickEvents to the shared
 * EventDispatcher. Each cycle ends by calling startGame again, so the demo loops for as long as
 * viewModelScope lives.
 */
package com.jalralix.twins.tutorial.dialog.reverse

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
import game.event.Event2 as Event
import game.event.EventDispatcher
import game.event.TileClickEvent
import app.geometry.BombRule
import app.geometry.Grid
import app.geometry.HammerRule
import app.geometry.RollbackRule
import app.geometry.ShuffleRule
import app.geometry.SlideRule
import app.geometry.Tile
import app.geometry.TilePosition
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers

class ReverseTutorDialogViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    dialogBackgroundManager: DialogBackgroundManager,
    gameStateController: EventDispatcher,
    inGameTutorialManager: InGameTutorialManager,
    dialogManager: DialogManager,
) : BaseTutorialDialogViewModel(savedStateHandle, dialogBackgroundManager, gameStateController, inGameTutorialManager, dialogManager) {

    override val tilesWidth: Int = 4

    override val tilesHeight: Int = 3

    override val tutorType: TutorialType = TutorialType.REVERSE

    val handVisibilityFlow: MutableSharedFlow<Boolean> = newSharedFlow()

    /**
     * The second value of the pair is false for the first placement and true for the move to the
     * next tile.
     */
    val handPositionFlow: MutableSharedFlow<Pair<TilePosition, Boolean>> = newSharedFlow()

    val clickTileFlow: MutableSharedFlow<TilePosition> = newSharedFlow()

    /**
     * This is the wait after the hand is moved to its second tile, before the extra 500 ms pause.
     */
    val handAnimationDuration: Long = 500L

    /**
     * The outer list holds four lists of three tiles each, which matches tilesWidth 4 and
     * tilesHeight 3; null entries are empty cells.
     */
    private fun buildTutorialTileMap(): Grid<Tile> {
        val row1 = arrayListOf<Tile?>(tile(10), tile(15), tile(10))
        val row2 = arrayListOf<Tile?>(tile(20), null, null)
        val row3 = arrayListOf<Tile?>(tile(20), tile(15), null)
        val row4 = arrayListOf<Tile?>(tile(20), tile(15), tile(10))
        return Grid(arrayListOf(row1, row2, row3, row4), tilesWidth, tilesHeight)
    }

    override fun buildTutorialGameState(): Board {
        return Board(
            tiles = buildTutorialTileMap(),
            bombRule = BombRule(emptyList()),
            hammerRule = HammerRule(emptyList()),
            slideRule = SlideRule(Int.MAX_VALUE, emptyMap()),
            shuffleRule = ShuffleRule(Int.MAX_VALUE, Int.MAX_VALUE, 0),
            rollbackRule = RollbackRule(1, 1),
            hasBombs = false,
            hasHammers = false,
        )
    }

    override fun gameEvent(event: Event) {
        // Base handling runs first; the only extra work here is hiding the hand when a connection
        // completes.
        super.gameEvent(event)

        when (event) {
            is ConnectionCompleteEvent -> {
                handVisibilityFlow.tryEmit(false)
            }
        }
    }

    override fun startGame() {
        super.startGame()
        // These are added after super.startGame, so they go onto the board that is in place after
        // that call; if the board is null, the safe calls skip them.
        gameStateController.board?.pendingChanges?.add(TilePosition(1, 1))
        gameStateController.board?.pendingChanges?.add(TilePosition(2, 2))
        gameStateController.board?.pendingChanges?.add(TilePosition(1, 2))

        // Scripted demo: the hand clicks two tiles, then the tutorial starts over
        viewModelScope.launch(Dispatchers.IO) {
            handPositionFlow.emit(Pair(TilePosition(0, 2), false))
            handVisibilityFlow.emit(true)
            delay(2000L)
            // The view gets the click first, and the real TileClickEvent follows 500 ms later.
            clickTileFlow.emit(TilePosition(0, 2))
            delay(500L)
            gameStateController.dispatch(TileClickEvent(TilePosition(0, 2)))
            handPositionFlow.emit(Pair(TilePosition(0, 0), true))
            delay(handAnimationDuration)
            delay(500L)
            clickTileFlow.emit(TilePosition(0, 0))
            delay(500L)
            gameStateController.dispatch(TileClickEvent(TilePosition(0, 0)))
            // One cycle waits 2000 + 500 + 500 + 500 + 500 + 3000 = 7000 ms in delays before it
            // restarts, and each restart launches a new coroutine.
            delay(3000L)
            startGame()
        }
    }
}
