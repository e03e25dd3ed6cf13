/*
 * Works out where each tile slides in one direction, records one transition per occupied cell,
 * applies them to the board and returns them. For each tile it scans from the tile's own cell
 * toward the edge, counting empty cells until a non-movable tile blocks the way, and that count
 * becomes the tile's offset. Movable tiles in the path are passed over without being counted,
 * which lets tiles pack up behind each other.
 */
package app.move

import app.geometry.Direction
import app.geometry.TilePosition
import game.event.Board
import game.event.TileTransition
import java.util.LinkedList

fun findSlideMoves(board: Board, slideType: Direction): LinkedList<TileTransition> {
    val moves = LinkedList<TileTransition>()
    val tiles = board.tiles

    // The outer index is used as x and the inner index as y.
    for ((x, column) in tiles.cells.withIndex()) {

        tileLoop@ for ((y, tile) in column.withIndex()) {
            if (tile == null) {
                continue
            }

            if (tiles.cellAt(x, y) == null) {
                continue
            }

            // Offset grows with every empty cell passed before an unlocked cell is met
            var x1 = 0
            var y1 = 0

            when(slideType) {
                Direction.Left -> {
                    if (x >= 0) {
                        for (i in x downTo 0) {
                            val cell = tiles.cellAt(i, y)
                            // The scan starts at the tile itself, so a tile that is not movable is
                            // blocked at once with offset zero and stays where it is.
                            if (cell != null && !cell.movable) {
                                addSegment(x, y, x1, y1, moves)
                                continue@tileLoop
                            } else if (cell == null) {
                                // Example: in a row holding empty, movable A, empty, movable B,
                                // sliding left gives B an offset of -2 (to x 1) and A an offset of
                                // -1 (to x 0).
                                x1--
                            }
                        }
                    }
                }

                Direction.Right -> {
                    if (x <= tiles.width - 1) {
                        for (i in x..tiles.width - 1) {
                            val cell = tiles.cellAt(i, y)
                            if (cell != null && !cell.movable) {
                                addSegment(x, y, x1, y1, moves)
                                continue@tileLoop
                            } else if (cell == null) {
                                x1++
                            }
                        }
                    }
                }

                Direction.Up -> {
                    if (y >= 0) {
                        for (i in y downTo 0) {
                            val cell = tiles.cellAt(x, i)
                            if (cell != null && !cell.movable) {
                                addSegment(x, y, x1, y1, moves)
                                continue@tileLoop
                            } else if (cell == null) {
                                y1--
                            }
                        }
                    }
                }

                Direction.Down -> {
                    if (y <= tiles.height - 1) {
                        for (i in y..tiles.height - 1) {
                            val cell = tiles.cellAt(x, i)
                            if (cell != null && !cell.movable) {
                                addSegment(x, y, x1, y1, moves)
                                continue@tileLoop
                            } else if (cell == null) {
                                y1++
                            }
                        }
                    }
                }
                else -> {}
            }
            // This is reached only when the scan hits the edge without a blocker, and the offset
            // then counts every empty cell up to the edge.
            moves.add(
                TileTransition(
                    TilePosition(x, y),
                    TilePosition(x + x1, y + y1)
                )
            )
        }
    }
    applyMoves(board, moves)
    return moves
}

/**
 * Adds the transition from (x, y) to (x + x1, y + y1), which has the same shape as the one added
 * inline for the edge case.
 */
private fun addSegment(
    x: Int,
    y: Int,
    x1: Int,
    y1: Int,
    moves: LinkedList<TileTransition>,
) {
    var x1 = x1
    var y1 = y1
    x1 += x
    y1 += y
    val move = TileTransition(TilePosition(x, y), TilePosition(x1, y1))
    moves.add(move)
}
