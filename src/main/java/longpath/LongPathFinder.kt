package longpath

import app.geometry.Grid
import app.geometry.TilePosition
import tiles.path.PathStrategy
import tiles.path.TilePath
import java.util.ArrayDeque

/**
 * Any route between two cells, however many bends it needs, with the fewest bends. Like the
 * other strategies it may run one cell outside the grid. Its path lists the ends and every
 * corner, so a route with more than two bends is not short.
 */
class LongPathFinder : PathStrategy() {

    override fun findPath(
        field: Grid<*>,
        start: TilePosition,
        end: TilePosition
    ): TilePath? {
        if (start == end) return null
        val w = field.width + 2
        val h = field.height + 2
        val dx = intArrayOf(1, 0, -1, 0)
        val dy = intArrayOf(0, 1, 0, -1)
        // Bends taken to reach a cell (shifted by one) heading in a direction, and where from.
        val bends = Array(w * h * 4) { Int.MAX_VALUE }
        val from = IntArray(w * h * 4) { -1 }
        val queue = ArrayDeque<Int>()
        fun index(x: Int, y: Int, d: Int) = ((x + 1) * h + (y + 1)) * 4 + d
        fun open(x: Int, y: Int) = x in -1..field.width && y in -1..field.height &&
            (field.cellAt(x, y) == null || (x == end.x && y == end.y))
        for (d in 0..3) {
            val x = start.x + dx[d]
            val y = start.y + dy[d]
            if (!open(x, y)) continue
            bends[index(x, y, d)] = 0
            queue.addLast(index(x, y, d))
        }
        while (queue.isNotEmpty()) {
            val state = queue.removeFirst()
            val d = state % 4
            val cell = state / 4
            val x = cell / h - 1
            val y = cell % h - 1
            if (x == end.x && y == end.y) return TilePath(corners(state, from, h, start), false)
            for (nd in 0..3) {
                if (nd == (d + 2) % 4) continue
                val nx = x + dx[nd]
                val ny = y + dy[nd]
                if (!open(nx, ny)) continue
                val cost = bends[state] + if (nd == d) 0 else 1
                val next = index(nx, ny, nd)
                if (cost >= bends[next]) continue
                bends[next] = cost
                from[next] = state
                // Going straight costs nothing, so it is looked at before any bend.
                if (nd == d) queue.addFirst(next) else queue.addLast(next)
            }
        }
        return null
    }

    private fun corners(last: Int, from: IntArray, h: Int, start: TilePosition): List<TilePosition> {
        val points = ArrayList<TilePosition>()
        var state = last
        var cell = state / 4
        points += TilePosition(cell / h - 1, cell % h - 1)
        while (from[state] >= 0) {
            val previous = from[state]
            cell = previous / 4
            if (previous % 4 != state % 4) points += TilePosition(cell / h - 1, cell % h - 1)
            state = previous
        }
        points += TilePosition(start.x, start.y)
        return points.reversed()
    }
}
