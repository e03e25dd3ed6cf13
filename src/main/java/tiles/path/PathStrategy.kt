/*
 * Defines the shape of a route-finding step over a Grid and a shared check for whether a straight
 * row or column of cells is empty. Subclasses implement findPath. isLineClear treats a cell as
 * blocked whenever cellAt returns non-null.
 */
package tiles.path

import app.geometry.Grid
import app.geometry.TilePosition
import kotlin.math.max
import kotlin.math.min

abstract class PathStrategy {
    val endpointA = TilePosition(0, 0)
    val endpointB = TilePosition(0, 0)
    /**
     * Implementations return null when they cannot connect start to end, and TilePathFinder then
     * moves on to the next strategy.
     */
    abstract fun findPath(
        field: Grid<*>,
        start: TilePosition,
        end: TilePosition
    ): TilePath?

    companion object {
        /**
         * Returns true when every cell on the straight line between [start] and [end]
         * is empty; the endpoints themselves can be left out of the check.
         */
        fun isLineClear(
            field: Grid<*>,
            start: TilePosition,
            end: TilePosition,
            skipStartPoint: Boolean,
            skipEndPoint: Boolean
        ): Boolean {
            // Vertical case: with start (2,1), end (2,4) and skipStartPoint set, the cells at x=2
            // with y=2, 3 and 4 are checked.
            if (start.x == end.x) {
                val min = min(start.y, end.y)
                val max = max(start.y, end.y)

                var clear = true
                for (y in min..max) {
                    if (skipStartPoint && y == start.y) {
                        continue
                    }
                    if (skipEndPoint && y == end.y) {
                        continue
                    }
                    if (field.cellAt(start.x, y) != null) {
                        clear = false
                        break
                    }
                }
                // A blocked vertical run does not return here but drops to the horizontal check,
                // which applies only when both endpoints are the same cell.
                if (clear) {
                    return true
                }
            }
            if (start.y == end.y) {
                val min = min(start.x, end.x)
                val max = max(start.x, end.x)

                for (x in min..max) {
                    if (skipStartPoint && x == start.x) {
                        continue
                    }
                    if (skipEndPoint && x == end.x) {
                        continue
                    }
                    if (field.cellAt(x, start.y) != null) {
                        return false
                    }
                }
                return true
            }
            // Endpoints that share neither a row nor a column never count as a clear line.
            return false
        }
    }
}
