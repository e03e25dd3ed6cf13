/*
 * Drives the hint tutorial on a small board where only the hint can do anything. The base view
 * model gets a 5×2 grid and a Board in which every booster, slide, shuffle and rollback rule is
 * switched off. When a FinishGameChange arrives, the base handling runs first and then
 * onGameFieldReady is called. Showing the hand or tapping the hint starts a delayed coroutine that
 * emits on startHintLogic, which lets listeners start the next tutorial step.
 */
package com.jalralix.twins.tutorial.dialog.hint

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
import com.jalralix.twins.utils.newSharedFlow
import game.event.Board
import game.event.Change
import game.event.EventDispatcher
import game.event.FinishGameChange
import game.event.HintEvent
import javax.inject.Inject
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableSharedFlow

class HintTutorDialogViewModel @Inject constructor(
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

    /**
     * Must match the grid below, which has five inner lists of two tiles each.
     */
    override val tilesWidth: Int = 5
    override val tilesHeight: Int = 2
    override val tutorType: TutorialType = TutorialType.HINT

    /**
     * Each kind appears exactly twice (3, 8, 2, 6, 5), so the ten tiles form five pairs and a hint
     * always has a match to point at.
     */
    private fun buildTutorialTileMap() : Grid<Tile> {
        return Grid(arrayListOf(
            arrayListOf<Tile?>(tile(3), tile(8)),
            arrayListOf<Tile?>(tile(8), tile(2)),
            arrayListOf<Tile?>(tile(3), tile(6)),
            arrayListOf<Tile?>(tile(5), tile(2)),
            arrayListOf<Tile?>(tile(5), tile(6)),
        ), tilesWidth, tilesHeight)
    }

    /**
     * The bomb and hammer rules get empty lists, and the slide, shuffle and rollback rules start
     * at step Int.MAX_VALUE. The shuffle rule also has tilesCount 0, so nothing besides the hint
     * changes the board.
     */
    override fun buildTutorialGameState(): Board {
        val rules = emptyList<Nothing>()
        return Board(
            buildTutorialTileMap(),
            BombRule(rules),
            HammerRule(rules),
            SlideRule(Int.MAX_VALUE, emptyMap()),
            ShuffleRule(
                fromStep = Int.MAX_VALUE,
                frequency = Int.MAX_VALUE,
                tilesCount = 0,
            ),
            RollbackRule(fromStep = Int.MAX_VALUE, Int.MAX_VALUE),
            hasBombs = false,
            hasHammers = false,
        )
    }

    /**
     * Carries no payload and only marks a moment. Both emitters below wait before emitting, so
     * listeners are notified only after that pause.
     */
    val startHintLogic: MutableSharedFlow<Unit> = newSharedFlow()

    /**
     * The super call comes first, so the base class reacts to every change before this class adds
     * its own response.
     */
    override fun handleGameChange(change: Change) {
        super.handleGameChange(change)

        when (change) {
            is FinishGameChange -> onGameFieldReady()
            else -> {}
        }
    }

    fun hintClicked() {
        // The hint event is sent with isAutoHint = false. startHintLogic fires separately,
        // after the delay.
        gameStateController.dispatch(HintEvent(isAutoHint = false))
        // The coroutine is tied to viewModelScope. If the view model is cleared before the delay
        // ends, the emit never happens.
        viewModelScope.launch {
            delay(3000L)
            startHintLogic.emit(Unit)
        }
    }

    fun onHandShown() {
        viewModelScope.launch {
            // The wait after the hand appears is shorter (1 s) than the 3 s wait after a hint
            // click.
            delay(1000L)
            startHintLogic.emit(Unit)
        }
    }
}
