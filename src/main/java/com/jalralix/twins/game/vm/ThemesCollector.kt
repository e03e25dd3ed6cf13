/*
 * Builds and starts a level each time a list of tile themes arrives. It picks the level, loads its
 * scheme, applies difficulty and debug changes and starts the timer. It then fills the scheme's
 * grid with shuffled pairs of tiles from the chosen theme and hands the finished Board to the view
 * model on the main thread. A missing level, a failed load or an empty theme list ends the pass
 * without starting a game.
 */
package com.jalralix.twins.game.vm

import app.geometry.EmptyTile
import app.geometry.Grid
import app.geometry.Tile
import app.geometry.Tile2
import app.geometry.TileKind
import app.remoteconfig.RemoteConfigOption
import app.remoteconfig.getInt
import app.levels.entities.Level2
import game.event.Board
import com.jalralix.twins.seasons.themes.ThemeCategory
import tiles.theme.TileTheme
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext
import java.util.LinkedList
import kotlin.math.ceil

internal class ThemesCollector(
    private val viewModel: GameViewModel,
    private val levelName: String?,
    private val levelOverride: Level2?
) : FlowCollector<List<TileTheme>> {
    override suspend fun emit(value: List<TileTheme>) {
        generateLevel(value)
    }

    private suspend fun generateLevel(themes: List<TileTheme>) {
        // An empty list would make themes.first() below throw, so the pass stops here.
        if (themes.isEmpty()) return

        // An override wins; otherwise a null name means the repository's current level, and a name
        // is looked up by id.
        val level = when {
            levelOverride != null -> levelOverride
            levelName == null -> viewModel.levelRepository.getLevel()
            else -> viewModel.levelRepository.levelDao.getLevelById(levelName)
        } ?: return

        val scheme = try {
            viewModel.levelSchemeLoader.loadLevel(level)
        } catch (e: Exception) {
            return
        }

        // Difficulty changes come first, then debug changes; the result is stored and drives the
        // timer and the board.
        val modifiedScheme = viewModel.difficultyManager.modify(scheme)
        val debugScheme = viewModel.levelSchemeDebugger.modify(modifiedScheme)
        viewModel.levelScheme = debugScheme
        viewModel.levelTimeManager.startTimer(debugScheme.timeMs)

        val theme = viewModel.seasonsManager
            .getThemeForLevel(level.levelIndex)
            ?: ThemeCategory.Animals

        // If the season's theme is not in the list, the first theme is used.
        val selectedTheme = themes.find {
            it.id == theme.id
        } ?: themes.first()

        val uniqueTiles = selectedTheme.size
        val usedTiles = debugScheme.map.cells.flatten().count { it == TileKind.TILE }
        // Picks distinct ids from 1..size in random order, capped at the theme size; e.g. size 20
        // with uniqueTiles 8 gives 8 ids.
        val tiles = ((1..uniqueTiles)
            .shuffled()
            .take(debugScheme.uniqueTiles.coerceAtMost(uniqueTiles))
            .toMutableList())
            .map {
                Tile2(it, selectedTheme)
            }
        // Every tile is added twice so that each one has a matching pair on the board
        val deck = LinkedList<Tile2>()
        // Deals half the TILE cells, rounded up, as pairs, cycling through the ids; e.g. 7 cells
        // give 4 pairs, so 8 tiles for 7 cells.
        val halfCount = ceil(usedTiles / 2.0).toInt()
        repeat(halfCount) { i ->
            tiles[i % tiles.size].also {
                deck.add(it)
                deck.add(it)
            }
        }
        deck.shuffle()

        val board = Grid<Tile>(debugScheme.map.width, debugScheme.map.height)

        debugScheme.map.cells.forEachIndexed { y, row ->
            row.forEachIndexed { x, tileKind ->
                if (tileKind == null) return@forEachIndexed
                // Each TILE cell takes the next tile from the shuffled deck; null cells stay
                // unset.
                val tile = when (tileKind) {
                    TileKind.TILE -> deck.pop()
                    TileKind.BLOCK -> EmptyTile.EMPTY
                }
                board.setCell(y, x, tile)
            }
        }

        // The wrong path is shown only below the remote-config level threshold.
        val withWrongPath = level.levelIndex < viewModel.gandalfHolder.getInt(RemoteConfigOption.ShowWrongPathMaxLevel)
        // Spin is allowed only on timed levels.
        val allowSpin: Boolean = debugScheme.timeMs > 0

        // The board is built off the main thread; the game starts on it.
        withContext(Dispatchers.Main) { viewModel.onGameStart(
            level,
            Board(
                board,
                debugScheme.bombRule,
                debugScheme.hammerRule,
                debugScheme.slideRule,
                debugScheme.shuffleRule,
                debugScheme.rollbackRule,
                withWrongPath,
                allowSpin
            )
        ) }
    }
}
