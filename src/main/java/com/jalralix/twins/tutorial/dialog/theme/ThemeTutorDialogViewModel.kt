/*
 * Drives the theme tutorial dialog by supplying a fixed 5-by-2 board and temporarily changing
 * which tile themes are enabled. The enabled theme ids are copied when the view model is created.
 * themeClicked enables every theme, dispatches an UndoEvent and emits startThemeLogic three
 * seconds later, while onHandShown emits it after one second. Whenever a ThemeChange arrives
 * through handleGameChange, and again when the view model is cleared, the copied ids are saved
 * back, which restores the selection the player had before the tutorial.
 */
package com.jalralix.twins.tutorial.dialog.theme

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.jalralix.twins.dialogs.chain.DialogBackgroundManager
import com.jalralix.twins.dialogs.manager.DialogManager
import com.jalralix.twins.tutorial.InGameTutorialManager
import com.jalralix.twins.tutorial.TutorialType
import com.jalralix.twins.tutorial.dialog.BaseTutorialDialogViewModel
import com.jalralix.twins.utils.newSharedFlow
import game.event.Board
import game.event.Change
import game.event.EventDispatcher
import game.event.ThemeChange
import game.event.UndoEvent
import app.geometry.BombRule
import app.geometry.Grid
import app.geometry.HammerRule
import app.geometry.RollbackRule
import app.geometry.ShuffleRule
import app.geometry.SlideRule
import app.geometry.Tile
import javax.inject.Inject
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import tiles.theme.TileThemeManager
import kotlinx.coroutines.Dispatchers

class ThemeTutorDialogViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    dialogBackgroundManager: DialogBackgroundManager,
    gameStateController: EventDispatcher,
    inGameTutorialManager: InGameTutorialManager,
    dialogManager: DialogManager,
    private val tileThemeManager: TileThemeManager
) : BaseTutorialDialogViewModel(
    savedStateHandle,
    dialogBackgroundManager,
    gameStateController,
    inGameTutorialManager,
    dialogManager
) {
    /**
     * These sizes are also passed to the Grid built in buildTutorialTileMap, so they must match
     * its five lists of two tiles.
     */
    override val tilesWidth: Int
        get() = 5
    override val tilesHeight: Int
        get() = 2
    override val tutorType: TutorialType
        get() = TutorialType.THEME

    /**
     * Within this class it is emitted only by onHandShown and themeClicked, each time after a
     * delay.
     */
    val startThemeLogic: MutableSharedFlow<Unit> = newSharedFlow()

    /**
     * A set copied at construction, before themeClicked enables every theme; it is what
     * resetUsedThemesToDefault and onCleared write back.
     */
    private val initialUsedThemes = tileThemeManager.enabledThemeIds.toSet()

    /**
     * Builds five inner lists of two tiles each, so the outer list has width entries and each
     * inner list has height entries. The values 3, 8, 2, 6 and 5 each appear exactly twice.
     */
    private fun buildTutorialTileMap(): Grid<Tile> {
        val row1: ArrayList<Tile?> = arrayListOf()
        row1.add(tile(3))
        row1.add(tile(8))
        val row2: ArrayList<Tile?> = arrayListOf()
        row2.add(tile(8))
        row2.add(tile(2))
        val row3: ArrayList<Tile?> = arrayListOf()
        row3.add(tile(3))
        row3.add(tile(6))
        val row4: ArrayList<Tile?> = arrayListOf()
        row4.add(tile(5))
        row4.add(tile(2))
        val row5: ArrayList<Tile?> = arrayListOf()
        row5.add(tile(5))
        row5.add(tile(6))
        return Grid(
            cells = arrayListOf(row1, row2, row3, row4, row5),
            width = tilesWidth,
            height = tilesHeight
        )
    }

    /**
     * Bomb and hammer lists are empty, shuffle uses zero tiles, and every fromStep and frequency
     * is Int.MAX_VALUE. hasBombs and hasHammers are false, which agrees with the empty lists.
     */
    override fun buildTutorialGameState(): Board {
        return Board(
            tiles = buildTutorialTileMap(),
            bombRule = BombRule(bombs = emptyList()),
            hammerRule = HammerRule(steps = emptyList()),
            slideRule = SlideRule(
                fromStep = Int.MAX_VALUE,
                weights = emptyMap()
            ),
            shuffleRule = ShuffleRule(
                fromStep = Int.MAX_VALUE,
                frequency = Int.MAX_VALUE,
                tilesCount = 0
            ),
            rollbackRule = RollbackRule(
                fromStep = Int.MAX_VALUE,
                frequency = Int.MAX_VALUE
            ),
            hasBombs = false,
            hasHammers = false
        )
    }

    private fun resetUsedThemesToDefault() {
        // This runs in viewModelScope, so a save that is still pending when the view model is
        // cleared is cancelled; onCleared saves the same set again.
        viewModelScope.launch(Dispatchers.IO) {
            tileThemeManager.saveEnabledThemes(initialUsedThemes)
        }
    }

    /**
     * super runs first, so the base handling of the change happens before the restore. Changes
     * other than ThemeChange are handled only by super.
     */
    override fun handleGameChange(change: Change) {
        super.handleGameChange(change)

        when (change) {
            is ThemeChange -> resetUsedThemesToDefault()
        }
    }

    override fun onCleared() {
        // viewModelScope is already cancelled here, so the restore runs in the app scope.
        tileThemeManager.scope.launch(Dispatchers.IO) {
            tileThemeManager.saveEnabledThemes(initialUsedThemes)
        }
        super.onCleared()
    }

    fun onHandShown() {
        viewModelScope.launch {
            // One second after onHandShown is called, collectors of startThemeLogic receive Unit.
            delay(1_000)
            startThemeLogic.emit(Unit)
        }
    }

    fun themeClicked() {
        viewModelScope.launch(Dispatchers.IO) {
            val themes = tileThemeManager.themes.value
            // Enabling every theme: for example, four themes with distinct ids give a set of four
            // ids, and any repeated id collapses into one entry.
            val newEnabledThemeIds = themes.map { it.id }.toSet()
            tileThemeManager.saveEnabledThemes(newEnabledThemeIds)
            // The undo is dispatched only after saveEnabledThemes returns, because both steps run
            // in the same coroutine.
            gameStateController.dispatch(UndoEvent)
            // Three seconds after the undo, startThemeLogic fires again.
            delay(3_000)
            startThemeLogic.emit(Unit)
        }
    }
}
