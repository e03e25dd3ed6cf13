/*
 * Decides whether the grid still holds two equal movable tiles that can be linked, and returns
 * true at the first such pair. Three stages run in order. First it looks for equal tiles next to
 * each other. Then it compares the first occupied cell of each column or row with the first
 * occupied cells of later ones, from either end. Last, it searches for paths between same-tile
 * cells that touch an empty neighbour. Each stage runs only if the earlier ones found nothing.
 */
package app.grid

import app.geometry.Grid
import app.geometry.Tile
import app.geometry.TilePosition
import java.util.LinkedList
import tiles.path.TilePathFinder

fun <Item> Grid<Item>.hasConnectablePair(
    pathFinder: TilePathFinder,
    itemTile: (Item) -> Tile
): Boolean {

    val width = this.width
    val height = this.height

    // 1. Adjacent pairs in any direction

    val validPair = (0 until height).firstNotNullOfOrNull { y ->
        (0 until width).firstNotNullOfOrNull { x ->
            val tile = cellAt(x, y)?.let(itemTile)?.takeIf { it.movable } ?: return@firstNotNullOfOrNull null

            // Only the right and lower neighbours are compared; a pair to the left or above is
            // found from its other cell.
            when {
                tile == cellAt(x + 1, y)?.let(itemTile) -> Pair(TilePosition(x, y), TilePosition(x + 1, y))
                tile == cellAt(x, y + 1)?.let(itemTile) -> Pair(TilePosition(x, y), TilePosition(x, y + 1))
                else -> null
            }
        }
    }

    // The pair itself is not used further; only whether one exists matters.
    if (validPair != null) {
        return true
    }

    // 2. Along border: the first item of a column (or row), seen from one side,
    // matched against the first items of the following columns (or rows)

    val xBorders = width - 2

    val xMin = 0

    val yMin = 0

    val yMax = height - 1

    // Each column up to width - 2 takes its topmost occupied cell and looks for an equal tile as
    // the topmost cell of a later column; with width 4, column 0 checks columns 1 to 3 and column
    // 2 checks only column 3.
    val matchX = (xMin..xBorders).firstNotNullOfOrNull { x ->
        val o = (yMin..yMax).firstNotNullOfOrNull { y ->
            cellAt(x, y)?.let { ItemWithPosition(it, x, y) }
        } ?: return@firstNotNullOfOrNull null

        // If that first cell is not movable, the column is skipped without looking further down
        // it.
        val t = itemTile(o.item).takeIf { it.movable } ?: return@firstNotNullOfOrNull null

        ((x + 1)..(width - 1)) .firstNotNullOfOrNull { x_ ->
            (yMin..(yMax)).firstNotNullOfOrNull { y_ ->
                cellAt(x_, y_)?.let { ItemWithPosition(it, x_, y_) }
            } ?.takeIf { o_ ->
                itemTile(o_.item) == t
            } ?.let { o_ ->
                Pair(TilePosition(o.x, o.y), TilePosition(o_.x, o_.y))
            }
        }
    }

    // Same column test, scanning from the bottom end starting at y = height, and run only when
    // matchX is null.
    val matchOpX = matchX ?: (xMin..xBorders).firstNotNullOfOrNull { x ->
        val o = (height downTo yMin).firstNotNullOfOrNull { y ->
            cellAt(x, y)?.let { ItemWithPosition(it, x, y) }
        } ?: return@firstNotNullOfOrNull null

        val t = itemTile(o.item).takeIf { it.movable } ?: return@firstNotNullOfOrNull null

        ((x + 1)..(width - 1)).firstNotNullOfOrNull { x_ ->
            (height downTo yMin).firstNotNullOfOrNull { y_ ->
                cellAt(x_, y_)?.let { ItemWithPosition(it, x_, y_) }
            } ?.takeIf { o_ ->
                itemTile(o_.item) == t
            } ?.let { o_ ->
                Pair(TilePosition(o.x, o.y), TilePosition(o_.x, o_.y))
            }
        }
    }

    val yBorders = height - 2

    val xMin_ = 0

    val xMax_ = width - 1

    // Each row up to height - 2 compares its leftmost occupied cell with the leftmost occupied
    // cells of the rows below.
    val matchY = matchOpX ?: (0..yBorders).firstNotNullOfOrNull { y ->
        val o = (xMin_..xMax_).firstNotNullOfOrNull { x ->
            cellAt(x, y)?.let { ItemWithPosition(it, x, y) }
        } ?: return@firstNotNullOfOrNull null

        val t = itemTile(o.item).takeIf { it.movable } ?: return@firstNotNullOfOrNull null

        ((y + 1)..yMax) .firstNotNullOfOrNull { y_ ->
            (xMin_..(xMax_)).firstNotNullOfOrNull { x_ ->
                cellAt(x_, y_)?.let { ItemWithPosition(it, x_, y_) }
            } ?.takeIf { o_ ->
                itemTile(o_.item) == t
            } ?.let { o_ ->
                Pair(TilePosition(o.x, o.y), TilePosition(o_.x, o_.y))
            }
        }
    }

    // Same row test from the right end, starting at x = width.
    val matchOpY = matchY ?: (0..yBorders).firstNotNullOfOrNull { y ->
        val o = (width downTo xMin_).firstNotNullOfOrNull { x ->
            cellAt(x, y)?.let { ItemWithPosition(it, x, y) }
        } ?: return@firstNotNullOfOrNull null

        val t = itemTile(o.item).takeIf { it.movable } ?: return@firstNotNullOfOrNull null

        ((y + 1)..yMax) .firstNotNullOfOrNull { y_ ->
            (width downTo xMin_).firstNotNullOfOrNull { x_ ->
                cellAt(x_, y_)?.let { ItemWithPosition(it, x_, y_) }
            } ?.takeIf { o_ ->
                itemTile(o_.item) == t
            } ?.let { o_ ->
                Pair(TilePosition(o.x, o.y), TilePosition(o_.x, o_.y))
            }
        }
    }

    val xy = matchOpY

    if (xy != null) {
        return true
    }

    // 3. Using an intermediate point to connect

    val map = HashMap<Tile, LinkedList<TilePosition>>()

    // The folds serve as counters: the outer accumulator is the row index of each entry in cells,
    // and the inner one is the position within that row.
    cells.fold(0, { rowIndex, row_ ->
        row_.fold(0, { colIndex, tile ->
            if (tile != null) {
                val tileType = itemTile(tile).takeIf { it.movable }

                if (tileType != null) {
                    // only cells with at least one empty neighbour can be reached by a path
                    if (cellAt(rowIndex - 1, colIndex) == null ||
                        cellAt(rowIndex + 1, colIndex) == null ||
                        cellAt(rowIndex, colIndex - 1) == null ||
                        cellAt(rowIndex, colIndex + 1) == null
                    ) {
                        // The list holds earlier qualifying cells of this tile, so each new cell
                        // is path-tested against all of them before it is appended; a third equal
                        // tile triggers two findPath calls.
                        map.getOrPut(tileType, { LinkedList<TilePosition>() })
                            .let {
                                val currentPosition = TilePosition(rowIndex, colIndex)

                                for (position in it) {
                                    // A null result means no path, and only a short path counts;
                                    // since fold is inline, this return exits hasConnectablePair
                                    // itself.
                                    pathFinder.findPath(this, currentPosition, position, false)?.also { b ->
                                        if (b.isShort()) {
                                            return true
                                        }
                                    }
                                }

                                it += currentPosition
                            }
                    }
                }
            }

            colIndex + 1
        })

        rowIndex + 1
    })

    return false
}
