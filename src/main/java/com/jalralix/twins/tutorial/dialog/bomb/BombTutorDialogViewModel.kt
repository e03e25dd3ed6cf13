/*
 * Drives the bomb tutorial dialog with a fixed 3x3 board that holds one timed bomb. Game events
 * and changes pass through the base class and then to TutorialBombTimeManager. A scripted hand
 * demonstration runs through shared flows for the UI and dispatches real tile clicks to the game
 * controller. startGame launches the script, which ends by calling startGame again, so the demo
 * loops. Pausing and resuming only toggle the bomb timer.
 */
package com.jalralix.twins.tutorial.dialog.bomb

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.geometry.BombInfo
import app.geometry.BombRule
import app.geometry.Grid
import app.geometry.HammerRule
import app.geometry.RollbackRule
import app.geometry.ShuffleRule
import app.geometry.SlideRule
import app.geometry.Tile
import app.geometry.TilePosition
import bomb.BombState
import com.jalralix.twins.dialogs.chain.DialogBackgroundManager
import com.jalralix.twins.dialogs.manager.DialogManager
import game.event.Board
import game.event.Change
import game.event.ConnectionCompleteEvent
import game.event.Event2 as Event
import game.event.EventDispatcher
import game.event.SelectTileChange
import game.event.TileClickEvent
import com.jalralix.twins.tutorial.InGameTutorialManager
import com.jalralix.twins.tutorial.TutorialType
import com.jalralix.twins.tutorial.dialog.BaseTutorialDialogViewModel
import com.jalralix.twins.utils.newSharedFlow
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

class BombTutorDialogViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    dialogBackgroundManager: DialogBackgroundManager,
    gameStateController: EventDispatcher,
    inGameTutorialManager: InGameTutorialManager,
    dialogManager: DialogManager,
    private val bombTimeManager: TutorialBombTimeManager,
) : BaseTutorialDialogViewModel(
    savedStateHandle,
    dialogBackgroundManager,
    gameStateController,
    inGameTutorialManager,
    dialogManager
) {

    /**
     * These override base-class properties; width and height also size the Grid built below.
     */
    override val tilesWidth: Int = 3
    override val tilesHeight: Int = 3
    override val tutorType: TutorialType = TutorialType.BOMB

    /**
     * Set true at the start of each demo pass and false once a ConnectionCompleteEvent arrives.
     */
    val handVisibilityFlow = newSharedFlow<Boolean>()
    /**
     * The hand's target tile, paired with a flag the script sets false for the first placement and
     * true for the later move.
     */
    val handPositionFlow = newSharedFlow<Pair<TilePosition, Boolean>>()

    /**
     * Emits the tile about to be tapped, 500 ms before the matching TileClickEvent is dispatched.
     */
    val clickTileFlow = newSharedFlow<TilePosition>()

    val handAnimationDuration: Long = 500

    /**
     * The timer runs in viewModelScope from construction on, before startGame is ever called.
     */
    init {
        bombTimeManager.start(viewModelScope)
    }

    /**
     * Nine cells in three rows of three; the 10 in the middle is the only value used once.
     */
    private fun buildTutorialTileMap() = Grid(
        cells = arrayListOf(
            arrayListOf<Tile?>(tile(3), tile(3), tile(8)),
            arrayListOf<Tile?>(tile(8), tile(10), tile(15)),
            arrayListOf<Tile?>(tile(4), tile(15), tile(4)),
        ),
        width = tilesWidth,
        height = tilesHeight
    )

    /**
     * There is one bomb at (2,2) with a 5000 ms timer and step 0, no hammers, and Int.MAX_VALUE
     * for the slide, shuffle and rollback limits.
     */
    override fun buildTutorialGameState(): Board {
        return Board(
            tiles = buildTutorialTileMap(),
            bombRule = BombRule(
                bombs = listOf(
                    BombInfo(
                        step = 0,
                        timerMs = 5000,
                        position = TilePosition(2, 2)
                    )
                )
            ),
            hammerRule = HammerRule(emptyList()),
            slideRule = SlideRule(Int.MAX_VALUE, emptyMap()),
            shuffleRule = ShuffleRule(Int.MAX_VALUE, Int.MAX_VALUE, 0),
            rollbackRule = RollbackRule(Int.MAX_VALUE, Int.MAX_VALUE),
            hasBombs = false,
            hasHammers = false
        )
    }

    /**
     * Base handling runs first, then the timer sees the event, and last the hand is hidden when a
     * connection completes.
     */
    override fun gameEvent(event: Event) {
        super.gameEvent(event)
        bombTimeManager.onGameEvent(event)

        when (event) {
            is ConnectionCompleteEvent -> handVisibilityFlow.tryEmit(false)
            else -> Unit
        }
    }

    val bombsProgressEvent: Flow<List<BombState>>
        get() = bombTimeManager.bombStates

    /**
     * This uses the same order as gameEvent: the base class first, then the timer manager.
     */
    override fun handleGameChange(change: Change) {
        super.handleGameChange(change)
        bombTimeManager.onChange(change = change)
    }


    override fun onPause() {
        // Only the timer's enabled flag changes here, so the timer can pause while the dialog
        // is hidden.
        bombTimeManager.timerEnabled.value = false
    }

    override fun onResume() {
        bombTimeManager.timerEnabled.value = true
    }

    /**
     * One pass: the hand shows on (2,2) at 0 ms, the tap shows at 2000, and the click is
     * dispatched at 2500. The hand then moves to (2,0), taps at 3500, and clicks at 4000. At 7000
     * startGame runs again; this repeats until viewModelScope is cancelled.
     */
    override fun startGame() {
        super.startGame()

        // Scripted hand demonstration; restarts itself when finished.
        viewModelScope.launch(Dispatchers.IO) {
            // This selection goes straight to the timer manager, not through gameStateController.
            bombTimeManager.onChange(
                SelectTileChange(
                    position = TilePosition(0, 0),
                )
            )

            handPositionFlow.emit(TilePosition(2, 2) to false)
            handVisibilityFlow.emit(true)
            delay(2000)

            clickTileFlow.emit(TilePosition(2, 2))
            delay(500)
            gameStateController.dispatch(TileClickEvent(position = TilePosition(2, 2)))

            // handAnimationDuration covers the move, then 500 ms more pass before the tap.
            handPositionFlow.emit(TilePosition(2, 0) to true)
            delay(handAnimationDuration)

            delay(500)
            clickTileFlow.emit(TilePosition(2, 0))

            delay(500)
            gameStateController.dispatch(TileClickEvent(position = TilePosition(2, 0)))

            delay(3000)
            // This also reruns super.startGame() before launching the next pass.
            startGame()
        }
    }
}
