package levelgen

import app.geometry.EmptyTile
import app.geometry.Grid
import app.geometry.LevelScheme
import app.geometry.Tile
import app.geometry.Tile2
import app.geometry.TileKind
import game.event.Board
import java.util.LinkedList
import kotlin.math.ceil
import tiles.theme.TileTheme

/**
 * Lays out a level's board from its scheme: every TILE cell gets a tile whose pair is somewhere
 * else on the board, BLOCK cells get the empty tile, null cells stay unset. The tiles are drawn
 * from [theme], whose icons are numbered 1 to its size.
 */
class LevelMapGenerator {

    fun generate(scheme: LevelScheme, theme: TileTheme?): Board {
        val usedTiles = scheme.map.cells.flatten().count { it == TileKind.TILE }
        // As many kinds as the scheme asks for, at most as many as the theme has icons.
        val kinds = (1..(theme?.size ?: scheme.uniqueTiles))
            .shuffled()
            .take(scheme.uniqueTiles.coerceAtLeast(1))
        // Every kind is dealt in pairs; an odd cell count leaves one tile in the deck.
        val deck = LinkedList<Tile2>()
        repeat(ceil(usedTiles / 2.0).toInt()) { i ->
            val tile = Tile2(kinds[i % kinds.size], theme)
            deck.add(tile)
            deck.add(tile)
        }
        deck.shuffle()

        val grid = Grid<Tile>(scheme.map.width, scheme.map.height)
        scheme.map.cells.forEachIndexed { i, row ->
            row.forEachIndexed { j, tileKind ->
                if (tileKind == null) return@forEachIndexed
                val tile = when (tileKind) {
                    TileKind.TILE -> deck.pop()
                    TileKind.BLOCK -> EmptyTile.EMPTY
                }
                grid.setCell(i, j, tile)
            }
        }

        return Board(
            grid,
            scheme.bombRule,
            scheme.hammerRule,
            scheme.slideRule,
            scheme.shuffleRule,
            scheme.rollbackRule,
            scheme.showWrongPath,
            scheme.timeMs > 0
        )
    }
}
