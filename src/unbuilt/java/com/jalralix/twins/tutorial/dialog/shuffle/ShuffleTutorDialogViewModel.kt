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

import il.c0_2
import il.d0_2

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

    /**
     * Must equal the number of column lists in buildTutorialTileMap (five) and the length of each
     * column (two).
     */
    override val tilesWidth: Int = 5
    override val tilesHeight: Int = 2
    override val tutorType = TutorialType.SHUFFLE

    // Five columns of two tiles each
    private fun buildTutorialTileMap(): Grid<Tile> {
        // Every tile value (3, 8, 2, 6, 5) appears exactly twice across the ten cells.
        return Grid(
            arrayListOf(
                arrayListOf(tile(3), tile(8)),
                arrayListOf(tile(8), tile(2)),
                arrayListOf(tile(3), tile(6)),
                arrayListOf(tile(5), tile(2)),
                arrayListOf(tile(5), tile(6))
            ),
            tilesWidth,
            tilesHeight
        )
    }

    override fun buildTutorialGameState(): Board {
        return Board(
            tileMap = buildTutorialTileMap(),
            bombRule = BombRule(c0_2.b),
            hammerRule = HammerRule(c0_2.b),
            slideRule = SlideRule(Int.MAX_VALUE, d0_2.b),
            shuffleRule = ShuffleRule(Int.MAX_VALUE, Int.MAX_VALUE, delayMs = 0),
            rollbackRule = RollbackRule(Int.MAX_VALUE, Int.MAX_VALUE),
            isImmune = false,
            isLevel = false
        )
    }

    val startShuffleLogic: MutableSharedFlow<Unit> = newSharedFlow()

    /**
     * Signals the shuffle step one second after the hand appears; viewModelScope cancels the
     * pending emit if the ViewModel is cleared.
     */
    fun onHandShown() {
        viewModelScope.launch {
            delay(1000L)
            startShuffleLogic.emit(Unit)
        }
    }

    /**
     * Resumes the game first, then signals again after three seconds; each click schedules its own
     * emit, so repeated clicks emit repeatedly.
     */
    fun shuffleClicked() {
        gameStateController.dispatch(ResumeEvent)
        viewModelScope.launch {
            delay(3000L)
            startShuffleLogic.emit(Unit)
        }
    }
}
