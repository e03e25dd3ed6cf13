/*
 * Supplies a fixed five-by-two board for the shuffle tutorial and paces the tutorial through one
 * shared signal flow. The board has every booster rule either empty or unlimited, so its tiles are
 * its only content. Showing the hand emits the start signal after one second. Tapping shuffle
 * first resumes the game through the event dispatcher and then emits the same signal after three
 * seconds.
 */
package com.jalralix.twins.tutorial.dialog.shuffle

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope

import com.jalralix.twins.dialogs.chain.DialogBackgroundManager
import com.jalralix.twins.dialogs.manager.DialogManager
import com.jalralix.twins.tutorial.InGameTutorialManager
import com.jalralix.twins.tutorial.TutorialType
import com.jalralix.twins.tutorial.dialog.BaseTutorialDialogViewModel
import com.jalralix.twins.utils.newSharedFlow

import game.event.Board
import game.event.EventDispatcher
import game.event.ResumeEvent


import app.geometry.BombRule
import app.geometry.Grid
import app.geometry.HammerRule
import app.geometry.RollbackRule
import app.geometry.ShuffleRule
import app.geometry.SlideRule
import app.geometry.Tile

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

import javax.inject.Inject

class ShuffleTutorDialogViewModel @Inject constructor(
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

    override val tilesWidth: Int = 5
    override val tilesHeight: Int = 2
    override val tutorType = TutorialType.SHUFFLE

    // Five columns of two tiles each
    private fun buildTutorialTileMap(): Grid<Tile> {
        // The five inner lists match tilesWidth and their two entries match tilesHeight; values 3,
        // 8, 2, 6 and 5 each appear exactly twice.
        return Grid(
            arrayListOf(
                arrayListOf<Tile?>(tile(3), tile(8)),
                arrayListOf<Tile?>(tile(8), tile(2)),
                arrayListOf<Tile?>(tile(3), tile(6)),
                arrayListOf<Tile?>(tile(5), tile(2)),
                arrayListOf<Tile?>(tile(5), tile(6))
            ),
            tilesWidth,
            tilesHeight
        )
    }

    override fun buildTutorialGameState(): Board {
        // Bomb and hammer lists are empty, limits are Int.MAX_VALUE, shuffle tilesCount is 0 and
        // both has-flags are false.
        return Board(
            tiles = buildTutorialTileMap(),
            bombRule = BombRule(emptyList()),
            hammerRule = HammerRule(emptyList()),
            slideRule = SlideRule(Int.MAX_VALUE, emptyMap()),
            shuffleRule = ShuffleRule(Int.MAX_VALUE, Int.MAX_VALUE, tilesCount = 0),
            rollbackRule = RollbackRule(Int.MAX_VALUE, Int.MAX_VALUE),
            hasBombs = false,
            hasHammers = false
        )
    }

    /**
     * Carries no data; both onHandShown and shuffleClicked emit into it to tell collectors to
     * start the shuffle step.
     */
    val startShuffleLogic: MutableSharedFlow<Unit> = newSharedFlow()

    fun onHandShown() {
        // viewModelScope cancels this coroutine when the view model is cleared, so a pending emit
        // is dropped if that happens within the delay.
        viewModelScope.launch {
            delay(1000L)
            startShuffleLogic.emit(Unit)
        }
    }

    fun shuffleClicked() {
        // Resume is dispatched at once, before the three-second wait, so the game is already
        // running while the next signal is pending.
        gameStateController.dispatch(ResumeEvent)
        viewModelScope.launch {
            delay(3000L)
            startShuffleLogic.emit(Unit)
        }
    }
}
