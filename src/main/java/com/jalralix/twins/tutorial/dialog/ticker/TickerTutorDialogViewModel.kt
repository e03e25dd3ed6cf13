/*
 * Runs the ticker tutorial dialog on a three-by-one board with no bombs. It passes game events and
 * idle changes on to TutorialTimeManager and exposes that manager's timer state. The timer is
 * started in init, and onPause and onResume turn it off and on through timerEnabled. onHandShown
 * and tickerClicked each emit startTickerLogic after a fixed delay; tickerClicked first clears the
 * board through the dispatcher.
 */
package com.jalralix.twins.tutorial.dialog.ticker

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.jalralix.twins.dialogs.chain.DialogBackgroundManager
import com.jalralix.twins.dialogs.manager.DialogManager
import com.jalralix.twins.tutorial.InGameTutorialManager
import com.jalralix.twins.tutorial.TutorialType
import com.jalralix.twins.tutorial.dialog.BaseTutorialDialogViewModel
import com.jalralix.twins.tutorial.dialog.freeze.TutorialTimeManager
import com.jalralix.twins.utils.newSharedFlow
import game.event.Board
import game.event.Change
import game.event.ClearEvent
import game.event.EventDispatcher
import game.event.Event2 as GameEvent
import game.event.IdleChange
import game.event.TileClickEvent
import javax.inject.Inject
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import app.geometry.BombRule
import app.geometry.Grid
import app.geometry.HammerRule
import app.geometry.RollbackRule
import app.geometry.ShuffleRule
import app.geometry.SlideRule
import app.geometry.Tile
import app.geometry.TilePosition
import bomb.TimerInfo
import kotlinx.coroutines.Dispatchers

class TickerTutorDialogViewModel
@Inject
constructor(
    savedStateHandle: SavedStateHandle,
    dialogBackgroundManager: DialogBackgroundManager,
    gameStateController: EventDispatcher,
    inGameTutorialManager: InGameTutorialManager,
    dialogManager: DialogManager,
    private val timeManager: TutorialTimeManager
) : BaseTutorialDialogViewModel(
    savedStateHandle,
    dialogBackgroundManager,
    gameStateController,
    inGameTutorialManager,
    dialogManager
) {

    // Must match the grid built below, which has three lists of one tile each.
    override val tilesWidth = 3

    override val tilesHeight = 1

    override val tutorType: TutorialType
        get() = TutorialType.TICKER

    // A signal with no payload that onHandShown and tickerClicked emit after their delays.
    val startTickerLogic: MutableSharedFlow<Unit> = newSharedFlow()

    init {
        timeManager.start(viewModelScope)

        // The timer gets fixed values of 30 000 and 13 000 ms. A click at (0, 0) is then fed
        // straight to the manager without going through the game dispatcher.
        timeManager.startTimer(30_000L, 13_000L)
        timeManager.onGameEvent(TileClickEvent(TilePosition(0, 0)))
    }

    private fun buildTutorialTileMap(): Grid<Tile> {
        // The three inner lists hold one tile each, in the order 3, 8, 3, which gives width 3 and
        // height 1 as declared above.
        return Grid(
            arrayListOf(
                arrayListOf<Tile?>(
                    tile(3)
                ),
                arrayListOf<Tile?>(
                    tile(8)
                ),
                arrayListOf<Tile?>(
                    tile(3)
                )
            ),
            tilesWidth,
            tilesHeight
        )
    }

    override fun buildTutorialGameState(): Board {
        // No bombs are placed and hasBombs is false, while hammers stay enabled. The slide,
        // shuffle and rollback rules take Int.MAX_VALUE for their numeric arguments.
        return Board(
            tiles = buildTutorialTileMap(),
            bombRule = BombRule(emptyList()),
            hammerRule = HammerRule(emptyList()),
            slideRule = SlideRule(Int.MAX_VALUE, emptyMap()),
            shuffleRule = ShuffleRule(Int.MAX_VALUE, Int.MAX_VALUE, 0),
            rollbackRule = RollbackRule(Int.MAX_VALUE, Int.MAX_VALUE),
            hasBombs = false,
            hasHammers = true
        )
    }

    override fun gameEvent(event: GameEvent) {
        // The base class handles the event first, and then the time manager sees the same event.
        super.gameEvent(event)
        timeManager.onGameEvent(event)
    }

    fun getTimerInfo(): StateFlow<TimerInfo> = timeManager.timerInfo

    override fun handleGameChange(change: Change) {
        super.handleGameChange(change)

        // Only IdleChange reaches the time manager; every other change stops at the base class.
        if (change is IdleChange) {
            timeManager.onGameChange(change)
        }
    }

    fun onHandShown() {
        // Emits after 2 s. If the ViewModel is cleared first, viewModelScope cancels the coroutine
        // and nothing is emitted.
        viewModelScope.launch {
            delay(2000L)
            startTickerLogic.emit(Unit)
        }
    }

    override fun onPause() {
        // The timer stops while the dialog is paused; onResume turns it back on.
        timeManager.timerEnabled.value = false
    }

    override fun onResume() {
        timeManager.timerEnabled.value = true
    }

    fun tickerClicked() {
        // Runs on the IO dispatcher: ClearEvent is dispatched first, then startTickerLogic fires
        // 8.3 s later. Each click launches its own coroutine, so repeated clicks each queue a
        // separate delayed emission.
        viewModelScope.launch(Dispatchers.IO) {
            gameStateController.dispatch(ClearEvent)

            delay(8300L)
            startTickerLogic.emit(Unit)
        }
    }
}
