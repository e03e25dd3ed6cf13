/*
 * Applies from/to tile transitions to a board's grid in two passes over a snapshot of the grid,
 * and keeps the board's selection on the tile it marked.
 */
package app.move

import app.geometry.Grid
import app.geometry.TilePosition
import game.event.Board
import game.event.Field
import game.event.TileTransition
import java.util.LinkedList

fun applyMoves(board: Board, moves: LinkedList<TileTransition>) {
    val tiles: Grid<Field> = board.tiles

    val cellCopies = tiles.toMap()

    for (move in moves) {
        val tile = cellCopies[move.from]
        if (tile == null) {
            continue
        }
        // Every source is emptied before any tile is placed, so a later clear cannot erase a tile
        // that has just landed on a vacated cell.
        tiles.setCell(move.from, null)
    }

    for (mut in moves) {
        val tile: Field = cellCopies[mut.from] ?: continue

        val bomb = tile.bomb
        if (bomb != null) {
            bomb.position = mut.to
        }

        val hammer = tile.hammer
        if (hammer != null) {
            hammer.position = mut.to
        }

        tiles.setCell(mut.to, tile)
    }

    val selected = board.selectedPosition
    if (selected != null) {
        // If no move starts at the selected cell, the selection becomes null.
        val newPos: TilePosition? =
            moves.find { it.from == selected }
                ?.to
        board.selectedPosition = newPos
    }
}
