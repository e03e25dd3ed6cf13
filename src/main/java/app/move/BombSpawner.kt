/*
 * Places the bombs scheduled for the current move, but only once bombSpawnPending is set. Each
 * bomb uses its rule's position when that cell holds a tile; otherwise it goes on a random cell
 * with no bomb or hammer, and it is added to both the field and hammerList.
 */
package app.move

import app.geometry.TilePosition
import game.event.Board
import game.event.Bomb
import game.event.Field

object BombSpawner {
    fun spawnBombs(board: Board): Boolean {
        if (!board.bombSpawnPending) return false
        var spawned = false
        for (bi in board.bombRule.bombs) {
            if (bi.step != board.moveCount) continue
            val initialPos = bi.position
            var cand: Pair<TilePosition, Field>? = if (initialPos != null && board.tiles.cellAt(initialPos) != null) initialPos to board.tiles.cellAt(initialPos)!! else null
            if (cand == null) cand = PositionSearch.searchItem(board.tiles, allowBomb = false, allowHammer = false)
            if (cand != null) {
                val (pos, field) = cand
                // Bomb ids come from pre-incrementing hammerCount.
                val bomb = Bomb(++board.hammerCount, pos, bi.timerMs, System.currentTimeMillis())
                field.bomb = bomb
                board.hammerList += bomb
                spawned = true
            }
        }
        // The flag is cleared even when no cell was found, so unplaced bombs of this move are
        // never retried.
        board.bombSpawnPending = false
        return spawned
    }
}
