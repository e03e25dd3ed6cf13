/*
 * Picks a random occupied cell that passes optional filters on bomb, hammer, state and excluded
 * positions, and returns its position and field, or null when no cell passes.
 */
package app.move

import app.geometry.Grid
import app.geometry.Tile2
import app.geometry.TilePosition
import game.event.Field
import kotlin.random.Random

object PositionSearch {
    // Scans forward from a random occupied cell, then falls back to the cells before it in reverse order.
    fun searchItem(grid: Grid<Field>, allowBomb: Boolean, allowHammer: Boolean, match: Tile2? = null, exceptions: List<TilePosition>? = null): Pair<TilePosition, Field>? {
        fun pred(x: Int, y: Int, f: Field) = (allowBomb || f.bomb == null) &&
            (allowHammer || f.hammer == null) &&
            (match == null || f.state == match) &&
            (exceptions == null || exceptions.none { it.x == x && it.y == y })
        val total = grid.occupiedCount
        // An empty grid returns early, because Random.nextInt rejects a bound of 0.
        if (total == 0) return null
        // Take 5 occupied cells and stop 3: the forward pass tests occupied cells 3 and 4 in
        // x-then-y order, then the reverse pass walks that order backwards and tests only cells 2,
        // 1 and 0, so each cell is tested once.
        val stop = Random.nextInt(total)
        var i = 0
        for (x in grid.cells.indices) {
            for (y in grid.cells[x].indices) {
                val f = grid.cells[x][y] ?: continue
                if (i >= stop && pred(x, y, f)) return TilePosition(x, y) to f
                i++
            }
        }
        var reverseIndex = total - 1
        for (x in (0 until grid.width).reversed()) {
            for (y in (0 until grid.height).reversed()) {
                val f = grid.cellAt(x, y) ?: continue
                if (reverseIndex < stop && pred(x, y, f)) return TilePosition(x, y) to f
                reverseIndex--
            }
        }
        return null
    }
}
