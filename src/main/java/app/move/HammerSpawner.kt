/*
 * Places hammers for each entry in hammerRule.steps that equals the current move, once
 * hammerSpawnPending is set. The entry's index selects the matching item in positions. If that
 * list is null or too short, or if the cell there is empty, a random cell with no bomb or hammer
 * is used instead. Each hammer goes on its field and into hammerEvents.
 */
package app.move

import game.event.Board
import game.event.Hammer
import app.geometry.TilePosition
import game.event.Field

object HammerSpawner {
    fun spawnHammers(board: Board): Boolean {
        if (!board.hammerSpawnPending) return false
        val hr = board.hammerRule
        var spawned = false
        hr.steps.forEachIndexed { idx, s ->
            if (s != board.moveCount) return@forEachIndexed
            val targetPos = hr.positions?.getOrNull(idx)
            var foundCell: Pair<TilePosition, Field>? = if (targetPos != null) {
                val cell = board.tiles.cellAt(targetPos)
                if (cell != null) targetPos to cell else null
            } else null
            if (foundCell == null) foundCell = PositionSearch.searchItem(board.tiles, allowBomb = false, allowHammer = false)
            if (foundCell != null) {
                val (pos, field) = foundCell
                // Hammer ids come from pre-incrementing bombCount.
                val hammer = Hammer(++board.bombCount, pos)
                field.hammer = hammer
                board.hammerEvents += hammer
                spawned = true
            }
        }
        // The flag is cleared even when nothing was placed.
        board.hammerSpawnPending = false
        return spawned
    }
}
