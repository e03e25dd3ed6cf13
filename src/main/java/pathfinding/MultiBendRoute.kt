/*
 * Builds a four-point detour. On each side that qualifies, it moves outward one row or column at a
 * time until the crossing leg between the two endpoints' lines passes isLineClear. The side with
 * the fewest outward steps then wins. Each side orders its endpoints by coordinate, so the
 * returned path may begin at end rather than start.
 */
package pathfinding

import app.geometry.Grid
import app.geometry.TilePosition
import tiles.path.PathStrategy
import tiles.path.TilePath

/**
 * U-shaped detours on all four sides; the one needing the fewest
 * steps outward wins. Candidates and waypoints are reused scratch
 * objects, and the returned path refers to them.
 */
class MultiBendRoute : PathStrategy() {

    /**
     * There is one Candidate per side, filled in place by that side's search and returned as its
     * result.
     */
    private val above = Candidate()
    private val below = Candidate()
    private val left = Candidate()
    private val right = Candidate()
    /**
     * These are scratch corners for each side. They first hold a pre-check endpoint, then the
     * current probe, and finally the winning path's middle waypoints.
     */
    private val aboveFrom = TilePosition(0, 0)
    private val aboveTo = TilePosition(0, 0)
    private val belowFrom = TilePosition(0, 0)
    private val belowTo = TilePosition(0, 0)
    private val leftFrom = TilePosition(0, 0)
    private val leftTo = TilePosition(0, 0)
    private val rightFrom = TilePosition(0, 0)
    private val rightTo = TilePosition(0, 0)

    /**
     * Holds the four side results, with null where a side found nothing; all four slots are
     * rewritten on every call, so no earlier result survives.
     */
    private val candidates = arrayOfNulls<Candidate>(4)

    override fun findPath(
        field: Grid<*>,
        start: TilePosition,
        end: TilePosition
    ): TilePath? {
        val aboveResult = run detA@{
            // An above or below detour needs the endpoints in different columns, and cellAt must
            // give null directly above both start and end.
            if (start.x == end.x) return@detA null
            if (field.cellAt(start.x, start.y - 1) != null) return@detA null
            if (field.cellAt(end.x, end.y - 1) != null) return@detA null
            // from is the endpoint with the smaller y. For example, with from (2,5) and to (6,8),
            // this pre-checks (6,4) to (6,8) and then probes rows 4, 3 and so on down to -1.
            val from = if (start.y <= end.y) start else end
            val to = if (start.y <= end.y) end else start
            aboveFrom.x = to.x
            aboveFrom.y = from.y - 1
            // isLineClear must hold for to's column up to the row just above from before any row
            // is scanned; otherwise this side offers nothing.
            if (!isLineClear(field, aboveFrom, to, false, true)) {
                return@detA null
            }
            // steps counts the rows tried before the accepted one, so accepting row from.y - 3
            // gives 2.
            var steps = 0
            for (y in (from.y - 1) downTo -1) {
                // Stopping at the first blocked cell in either column keeps both vertical legs
                // free; to's column between to.y and from.y - 1 was already covered by the
                // pre-check.
                if (field.cellAt(from.x, y) != null) break
                if (field.cellAt(to.x, y) != null) break
                // This overwrites the pre-check value; the probe accepts row y when the horizontal
                // leg from from's column to to's column passes isLineClear.
                aboveFrom.x = from.x
                aboveFrom.y = y
                aboveTo.x = to.x
                aboveTo.y = y
                if (isLineClear(field, aboveFrom, aboveTo, true, true)) {
                    above.first = from
                    above.second = aboveFrom
                    above.third = aboveTo
                    above.fourth = to
                    above.steps = steps
                    return@detA above
                }
                steps++
            }
            null
        }
        val rightResult = run detR@{
            // Mirrors the above search with x and y swapped: from is the endpoint with the smaller
            // x, and columns are probed from to.x + 1 up to field.width.
            if (start.y == end.y) return@detR null
            if (field.cellAt(start.x + 1, start.y) != null) return@detR null
            if (field.cellAt(end.x + 1, end.y) != null) return@detR null
            val from = if (start.x <= end.x) start else end
            val to = if (start.x <= end.x) end else start
            rightFrom.x = to.x + 1
            rightFrom.y = from.y
            // isLineClear must hold for from's row out to the column just past to before any
            // column is scanned.
            if (!isLineClear(field, rightFrom, from, false, true)) {
                return@detR null
            }
            var steps = 0
            for (x in (to.x + 1)..field.width) {
                if (field.cellAt(x, from.y) != null) break
                if (field.cellAt(x, to.y) != null) break
                rightFrom.x = x
                rightFrom.y = from.y
                rightTo.x = x
                rightTo.y = to.y
                if (isLineClear(field, rightFrom, rightTo, true, true)) {
                    right.first = from
                    right.second = rightFrom
                    right.third = rightTo
                    right.fourth = to
                    right.steps = steps
                    return@detR right
                }
                steps++
            }
            null
        }
        val belowResult = run detB@{
            // Probes rows from to.y + 1 up to field.height, beyond the endpoint with the larger y.
            if (start.x == end.x) return@detB null
            if (field.cellAt(start.x, start.y + 1) != null) return@detB null
            if (field.cellAt(end.x, end.y + 1) != null) return@detB null
            val from = if (start.y <= end.y) start else end
            val to = if (start.y <= end.y) end else start
            belowFrom.x = from.x
            belowFrom.y = to.y + 1
            // isLineClear must hold for from's column down to the row just past to.
            if (!isLineClear(field, belowFrom, from, false, true)) {
                return@detB null
            }
            var steps = 0
            for (y in (to.y + 1)..field.height) {
                if (field.cellAt(from.x, y) != null) break
                if (field.cellAt(to.x, y) != null) break
                belowFrom.x = from.x
                belowFrom.y = y
                belowTo.x = to.x
                belowTo.y = y
                if (isLineClear(field, belowFrom, belowTo, true, true)) {
                    below.first = from
                    below.second = belowFrom
                    below.third = belowTo
                    below.fourth = to
                    below.steps = steps
                    return@detB below
                }
                steps++
            }
            null
        }
        val leftResult = run detL@{
            // Probes columns from from.x - 1 down to -1, beyond the endpoint with the smaller x.
            if (start.y == end.y) return@detL null
            if (field.cellAt(start.x - 1, start.y) != null) return@detL null
            if (field.cellAt(end.x - 1, end.y) != null) return@detL null
            val from = if (start.x <= end.x) start else end
            val to = if (start.x <= end.x) end else start
            leftFrom.x = from.x - 1
            leftFrom.y = to.y
            // isLineClear must hold for to's row out to the column just before from.
            if (!isLineClear(field, leftFrom, to, false, true)) {
                return@detL null
            }
            var steps = 0
            for (x in (from.x - 1) downTo -1) {
                if (field.cellAt(x, from.y) != null) break
                if (field.cellAt(x, to.y) != null) break
                leftFrom.x = x
                leftFrom.y = from.y
                leftTo.x = x
                leftTo.y = to.y
                if (isLineClear(field, leftFrom, leftTo, true, true)) {
                    left.first = from
                    left.second = leftFrom
                    left.third = leftTo
                    left.fourth = to
                    left.steps = steps
                    return@detL left
                }
                steps++
            }
            null
        }
        // Slot order sets tie-breaking: on equal steps minByOrNull keeps the first slot, so above
        // beats right, then below, then left.
        candidates[0] = aboveResult
        candidates[1] = rightResult
        candidates[2] = belowResult
        candidates[3] = leftResult
        // Null slots score Int.MAX_VALUE. If all four slots are null, minByOrNull returns the null
        // first slot and the elvis returns null.
        val winner = candidates.minByOrNull { it?.steps ?: Int.MAX_VALUE }
            ?: return null
        return TilePath(
            listOf(
                winner.first,
                winner.second,
                winner.third,
                winner.fourth
            ),
            false
        )
    }

    /**
     * Holds the four waypoints in path order plus the outward step count used to rank the sides;
     * the (0,0) defaults are replaced before a Candidate is returned.
     */
    private class Candidate {
        var first = TilePosition(0, 0)
        var second = TilePosition(0, 0)
        var third = TilePosition(0, 0)
        var fourth = TilePosition(0, 0)
        var steps = 0
    }
}
