/*
 * Applies a completed two-tile connection to the board. Both cells are marked pending and emptied,
 * the move counter advances, hammer chains are resolved, and the rollback, shuffle and slide flags
 * are recomputed for the new move. A ConnectTilesChange carrying the chains is then emitted, bombs
 * tied to the removed tiles are dropped, and bomb or hammer spawning is flagged for BombSpawner
 * and HammerSpawner to act on later.
 */
package app.move

import app.game.handler.EventHandlerBase
import app.geometry.TilePosition
import game.event.Board
import game.event.EventDispatcher
import game.event.Field
import game.event.RemoveReason
import game.event.ConnectTilesChange
import tiles.path.TilePath
import java.util.LinkedHashSet

abstract class AbstractSwapHandler : EventHandlerBase() {
    fun applySwap(
        board: Board,
        choice1Field: Field,
        firstPosition: TilePosition,
        choice2Field: Field,
        secondPosition: TilePosition,
        path: TilePath?,
        emit: EventDispatcher.ChangeEmitter,
        removeReason: RemoveReason
    ){
        board.pendingChanges.add(firstPosition)
        board.pendingChanges.add(secondPosition)

        val field1: Field = choice1Field
        val field2: Field = choice2Field

        // Emptying the cells before the chain search means PositionSearch, which skips empty
        // cells, cannot pick the two removed tiles as hammer targets.
        board.tiles.setCell(firstPosition, null)
        board.tiles.setCell(secondPosition, null)

        board.moveCount++

        // Hammer chain handling
        val chains = HammerChainFinder.findChains(board, field1, firstPosition, field2, secondPosition, LinkedHashSet())

        // Rollback flag logic
        val occ = board.tiles.occupiedCount
        // occ is read after findChains has emptied every claimed target cell.
        val rb = board.rollbackRule
        // The frequency > 0 test short-circuits before the modulo, so there is no division by
        // zero; with fromStep 3 and frequency 4, moves 3, 7 and 11 set the flag.
        board.rollbackNext = (occ > 6 && board.moveCount >= rb.fromStep && rb.frequency > 0 && (((board.moveCount - rb.fromStep) % rb.frequency) == 0))

        val shuf = board.shuffleRule
        board.shuffleNext = (occ >= shuf.tilesCount + 5 && board.moveCount >= shuf.fromStep && shuf.frequency > 0 && (((board.moveCount - shuf.fromStep) % shuf.frequency) == 0))

        val slide = board.slideRule
        // occ / 2 > 7 requires at least 16 occupied cells.
        board.slideNext = (slide.weights.isNotEmpty() && slide.fromStep > 0 && (occ / 2) > 7 && board.moveCount >= slide.fromStep)
        board.isDirty = true

        emit.emit(ConnectTilesChange(firstPosition, secondPosition, path, chains, removeReason))

        // Drop the bombs of the two removed tiles
        if (field1.bomb != null || field2.bomb != null || chains?.isNotEmpty() == true) {
            board.hammerList.removeAll { it.id == field1.bomb?.id || it.id == field2.bomb?.id }
            sendPositions(board)
        }
        if (chains?.isNotEmpty() == true) {
            sendItems(board)
        }
        // Schedule the bombs and hammers of the new step
        if (board.bombRule.bombs.any { it.step == board.moveCount }) board.bombSpawnPending = true
        if (board.hammerRule.steps.any { it == board.moveCount }) board.hammerSpawnPending = true

        clearPath(board)
    }
}
