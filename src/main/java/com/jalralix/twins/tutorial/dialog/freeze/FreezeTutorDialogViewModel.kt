/*
 * Runs the freeze tutorial dialog by giving the base tutorial view model a fixed four-tile board
 * and driving a TutorialTimeManager alongside the game. Game events and changes go through the
 * base handlers first, then into the time manager. The timer starts on construction, is restarted
 * after freezeClicked resets the game, and is switched off and on with the dialog lifecycle.
 * startFreezeLogic signals observers after fixed delays.
 */
package com.jalralix.twins.tutorial.dialog.freeze

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.geometry.BombRule
import app.geometry.Grid
import app.geometry.HammerRule
import app.geometry.RollbackRule
import app.geometry.ShuffleRule
import app.geometry.SlideRule
import app.geometry.Tile
import app.geometry.TilePosition
import com.jalralix.twins.dialogs.chain.DialogBackgroundManager
import com.jalralix.twins.dialogs.manager.DialogManager
import com.jalralix.twins.tutorial.InGameTutorialManager
import com.jalralix.twins.tutorial.TutorialType
import com.jalralix.twins.tutorial.dialog.BaseTutorialDialogViewModel
import com.jalralix.twins.utils.newSharedFlow
import game.event.Board
import game.event.Change
import game.event.Event2
import game.event.EventDispatcher
import game.event.HintEvent
import game.event.StartGameChange
import game.event.TileClickEvent
import javax.inject.Inject
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers

class FreezeTutorDialogViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    dialogBackgroundManager: DialogBackgroundManager,
    gameStateController: EventDispatcher,
    inGameTutorialManager: InGameTutorialManager,
    dialogManager: DialogManager,
    private val timeManager: TutorialTimeManager
) : BaseTutorialDialogViewModel(savedStateHandle, dialogBackgroundManager, gameStateController, inGameTutorialManager, dialogManager) {

    val timerInfo
        get() = timeManager.timerInfo

    override val tilesWidth: Int = 4

    override val tilesHeight: Int = 1

    override val tutorType: TutorialType = TutorialType.FREEZE

    /**
     * Emits Unit two seconds after either freezeClicked or onHandShown.
     */
    val startFreezeLogic = newSharedFlow<Unit>()

    /**
     * start receives viewModelScope before startTimer is called. The same two values are passed
     * again in freezeClicked.
     */
    init {
        timeManager.start(viewModelScope)
        timeManager.startTimer(10000L, 3000L)
    }

    /**
     * Four columns of one tile each (tilesWidth 4, tilesHeight 1) hold the values 3, 8, 3, 8, so
     * equal values are never adjacent.
     */
    private fun buildTutorialTileMap(): Grid<Tile> {
        return Grid(
            arrayListOf(
                arrayListOf<Tile?>(tile(3)),
                arrayListOf<Tile?>(tile(8)),
                arrayListOf<Tile?>(tile(3)),
                arrayListOf<Tile?>(tile(8))
            ), tilesWidth, tilesHeight
        )
    }

    override fun buildTutorialGameState(): Board {
        // One empty list is shared by the bomb and hammer rules, so neither rule is given any
        // tiles.
        val freezeTileSet = emptyList<Nothing>()
        return Board(
            tiles = buildTutorialTileMap(),
            bombRule = BombRule(freezeTileSet),
            hammerRule = HammerRule(freezeTileSet),
            slideRule = SlideRule(Int.MAX_VALUE, emptyMap()),
            shuffleRule = ShuffleRule(Int.MAX_VALUE, Int.MAX_VALUE, 0),
            rollbackRule = RollbackRule(Int.MAX_VALUE, Int.MAX_VALUE),
            hasBombs = false,
            hasHammers = true
        )
    }

    /**
     * Runs on Dispatchers.IO. It turns hints off, waits 3.5 s, resets the board with startGame and
     * restarts the timer, then emits startFreezeLogic after another 2 s, so about 5.5 s pass
     * before observers are signalled.
     */
    fun freezeClicked() {
        viewModelScope.launch(Dispatchers.IO) {
            gameStateController.dispatch(HintEvent(false))
            delay(3500)
            startGame()
            timeManager.startTimer(10000L, 3000L)
            delay(2000)
            startFreezeLogic.emit(Unit)
        }
    }

    override fun gameEvent(event: Event2) {
        super.gameEvent(event)
        timeManager.onGameEvent(event)
    }

    /**
     * Base handling runs first, and only then does the time manager see the change.
     */
    override fun handleGameChange(change: Change) {
        super.handleGameChange(change)
        timeManager.onGameChange(change)
        when (change) {
            is StartGameChange -> {
                // On a new game, a click at (0, 0) is fed only to the time manager and never
                // dispatched to the game, so the timer receives a tile click without the board
                // changing.
                timeManager.onGameEvent(TileClickEvent(TilePosition(0, 0)))
            }
        }
    }

    /**
     * Pausing clears timerEnabled and resuming sets it, which ties the timer to the dialog
     * lifecycle.
     */
    override fun onPause() {
        timeManager.timerEnabled.value = false
    }

    override fun onResume() {
        timeManager.timerEnabled.value = true
    }

    /**
     * This uses the same 2 s delay as freezeClicked, but it runs on the default viewModelScope
     * dispatcher and does not reset the game.
     */
    fun onHandShown() {
        viewModelScope.launch {
            delay(2000)
            startFreezeLogic.emit(Unit)
        }
    }
}
