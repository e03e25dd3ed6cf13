package tiles.path

import app.geometry.Grid
import app.geometry.Tile2
import app.geometry.TilePosition
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

/** The path rule: a pair of equal tiles connects by a path of at most two bends, which may run one cell outside the grid. */
class TilePathFinderTest {

    private val finder = TilePathFinder()

    /** Rows top to bottom; '.' is an empty cell, any other letter a tile. */
    private fun grid(vararg rows: String): Grid<Tile2> {
        val grid = Grid<Tile2>(rows[0].length, rows.size)
        rows.forEachIndexed { y, row -> row.forEachIndexed { x, c -> if (c != '.') grid.setCell(x, y, Tile2(c.code, null)) } }
        return grid
    }

    private fun p(x: Int, y: Int) = TilePosition(x, y)

    private fun bends(path: TilePath) = path.points.size - 2

    @Test
    fun straightPairConnects() {
        val path = finder.findPath(grid("A..A", "BCDE"), p(0, 0), p(3, 0), false)!!
        assertEquals(listOf(p(0, 0), p(3, 0)), path.points)
        assertTrue(path.isShort())
    }

    @Test
    fun oneBendConnects() {
        val path = finder.findPath(grid("A..", "BC.", "DEA"), p(0, 0), p(2, 2), false)!!
        assertEquals(listOf(p(0, 0), p(2, 0), p(2, 2)), path.points)
    }

    @Test
    fun twoBendsConnect() {
        val path = finder.findPath(grid("A.BC", "D.EF", "G..A"), p(0, 0), p(3, 2), false)!!
        assertEquals(2, bends(path))
        assertEquals(listOf(p(0, 0), p(1, 0), p(1, 2), p(3, 2)), path.points)
        assertTrue(path.isShort())
    }

    @Test
    fun pathRunsAroundTheOutsideOfTheGrid() {
        val path = finder.findPath(grid("ABA", "CDE"), p(0, 0), p(2, 0), false)!!
        assertEquals(listOf(p(0, 0), p(0, -1), p(2, -1), p(2, 0)), path.points)
        assertTrue(path.isShort())
    }

    @Test
    fun pairThatNeedsThreeBendsIsRefused() {
        val field = grid(
            "A.BBB",
            "BB..B",
            "BBB.A",
            "BBBBB",
        )
        assertNull(finder.findPath(field, p(0, 0), p(4, 2), false))
        // Forced, the long route is found, but it is not short enough to match.
        val long = finder.findPath(field, p(0, 0), p(4, 2), true)
        assertNotNull(long)
        assertEquals(3, bends(long!!))
        assertFalse(long.isShort())
    }

    @Test
    fun blockedPairIsRefused() {
        val field = grid(
            "BBBBB",
            "BABAB",
            "BBBBB",
        )
        assertNull(finder.findPath(field, p(1, 1), p(3, 1), false))
        assertNull(finder.findPath(field, p(1, 1), p(3, 1), true))
    }
}
