/*
 * Accepts only endpoints that share a row or column, and returns the two-point path when
 * isLineClear holds between them, otherwise null.
 */
package pathfinding

import app.geometry.Grid
import app.geometry.TilePosition
import tiles.path.PathStrategy
import tiles.path.TilePath

class StraightRoute : PathStrategy() {

    override fun findPath(
        field: Grid<*>,
        start: TilePosition,
        end: TilePosition
    ): TilePath? {
        if (start.x != end.x && start.y != end.y) return null
        return if (isLineClear(field, start, end, true, true)) {
            TilePath(listOf(start, end), false)
        } else {
            null
        }
    }
}
