/*
 * Joins start and end with one bend at a corner that shares a row with one endpoint and a column
 * with the other. The corner is accepted only if isLineClear holds for both legs into it.
 */
package pathfinding

import app.geometry.Grid
import app.geometry.TilePosition
import tiles.path.PathStrategy
import tiles.path.TilePath

/**
 * L-shaped path: two orthogonal segments joined at one corner;
 * both possible corners are tried.
 */
class LRoute : PathStrategy() {

    override fun findPath(
        field: Grid<*>,
        start: TilePosition,
        end: TilePosition
    ): TilePath? {
        // A bend needs both coordinates to differ, so a shared row or column returns null.
        if (start.x == end.x || start.y == end.y) return null
        val sideB = start.y <= end.y
        // With start (1,1) and end (4,3), this tries corner (4,1) first and then (1,3); the corner
        // with the smaller y always goes first.
        endpointA.x = if (sideB) end.x else start.x
        endpointA.y = if (sideB) start.y else end.y
        if (isLineClear(field, start, endpointA, true, false)
            && isLineClear(field, end, endpointA, true, false)
        ) {
            // endpointA is shared scratch, so the path gets a fresh TilePosition copy of it.
            return TilePath(
                listOf(start, TilePosition(endpointA.x, endpointA.y), end),
                false
            )
        }
        endpointA.x = if (sideB) start.x else end.x
        endpointA.y = if (sideB) end.y else start.y
        if (isLineClear(field, start, endpointA, true, false)
            && isLineClear(field, end, endpointA, true, false)
        ) {
            return TilePath(
                listOf(start, TilePosition(endpointA.x, endpointA.y), end),
                false
            )
        }
        return null
    }
}
