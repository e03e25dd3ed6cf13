/*
 * Joins two points with three legs: a run out of one endpoint, a crossing leg, and a run into the
 * other. It first scans both endpoints' rows for free runs toward each other and tries every
 * crossing column where those runs overlap. If that fails, it does the same along both endpoints'
 * columns with crossing rows. The path starts at the endpoint with the smaller x or y, not
 * necessarily at start.
 */
package pathfinding

import app.geometry.Grid
import app.geometry.TilePosition
import tiles.path.PathStrategy
import tiles.path.TilePath
import kotlin.math.abs

/**
 * Three orthogonal legs (four waypoints including both endpoints).
 * Vertical-first is attempted only after the horizontal-first
 * branch finds no path.
 */
class ZRoute : PathStrategy() {

    override fun findPath(
        field: Grid<*>,
        start: TilePosition,
        end: TilePosition
    ): TilePath? {
        if (start.x == end.x || start.y == end.y) return null
        // With both gaps equal to 1, no column or row lies strictly between the endpoints, so
        // neither branch has a middle leg to try.
        if (abs(start.x - end.x) == 1 && abs(start.y - end.y) == 1) return null

        // The x values differ here, so west is strictly left of east.
        val west = if (start.x < end.x) start else end
        val east = if (start.x < end.x) end else start
        // horizontal-first
        if (field.cellAt(west.x + 1, west.y) == null
            && field.cellAt(east.x - 1, east.y) == null
        ) {
            val colA = west.x + 1
            val colB = east.x
            // last column of the free run leaving west along its row
            var scanLast = -1
            var col = colA
            while (col < colB && field.cellAt(col, west.y) == null) {
                scanLast = col
                col++
            }
            if (scanLast != -1) {
                // r ends as the lowest column of the free run walking back from east along its
                // row, never below west.x + 1.
                val backLo = west.x + 1
                var i = east.x - 1
                val bEnd = backLo - 1
                var r = -1
                while (i > bEnd) {
                    if (field.cellAt(i, east.y) == null) {
                        r = i
                        i--
                    } else break
                }
                // A middle column works only inside both runs, r..scanLast. For example, with west
                // (0,0) and east (6,4), if west's row is free at columns 1 to 3 and east's row is
                // free from 5 back to 2, columns 2 and 3 are tried.
                if (r != -1 && scanLast >= r && r <= scanLast) {
                    for (x in r..scanLast) {
                        // endpointA and endpointB are shared scratch, copied into new
                        // TilePositions on success.
                        endpointA.x = x
                        endpointA.y = west.y
                        endpointB.x = x
                        endpointB.y = east.y
                        if (isLineClear(field, endpointA, endpointB, true, true)) {
                            return TilePath(
                                listOf(
                                    west,
                                    TilePosition(endpointA.x, endpointA.y),
                                    TilePosition(endpointB.x, endpointB.y),
                                    east
                                ),
                                false
                            )
                        }
                    }
                }
            }
        }
        // vertical-first
        val south = if (start.y < end.y) start else end
        val north = if (start.y < end.y) end else start
        // Mirrors the first branch on columns: south is the endpoint with the smaller y, and
        // candidate rows lie strictly between the two y values.
        if (field.cellAt(south.x, south.y + 1) == null
            && field.cellAt(north.x, north.y - 1) == null
        ) {
            // last row of the free run leaving south along its column
            var startLast = -1
            var row = south.y + 1
            while (row < north.y && field.cellAt(south.x, row) == null) {
                startLast = row
                row++
            }
            if (startLast != -1) {
                val bottomEnd = south.y + 1
                val topStart = north.y - 1
                var lastY: Int? = null
                // lastY ends as the smallest free row walking back from north.y - 1 in north's
                // column.
                var j = topStart
                while (j >= bottomEnd) {
                    if (field.cellAt(north.x, j) == null) {
                        lastY = j
                        j--
                    } else break
                }
                // Returning here ends the whole search, since this is the last branch.
                if (lastY == null) return null
                if (startLast < lastY && lastY > startLast) return null
                (lastY..startLast).forEach { y ->
                    endpointA.x = south.x
                    endpointA.y = y
                    endpointB.x = north.x
                    endpointB.y = y
                    if (isLineClear(field, endpointA, endpointB, true, true)) {
                        return TilePath(
                            listOf(
                                south,
                                TilePosition(endpointA.x, endpointA.y),
                                TilePosition(endpointB.x, endpointB.y),
                                north
                            ),
                            false
                        )
                    }
                }
            }
        }
        // Reached when neither branch produced a path.
        return null
    }
}
