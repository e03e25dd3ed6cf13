package app.geometry

import org.junit.Assert.assertEquals
import org.junit.Test

/** The board counts its movable tiles; a block is never counted, so clearing one leaves the count alone. */
class GridTest {

    @Test
    fun clearingABlockKeepsTheTileCount() {
        val grid = Grid<Tile2>(2, 1)
        grid.setCell(0, 0, EmptyTile.EMPTY)
        grid.setCell(1, 0, Tile2(1, null))
        grid.setCell(0, 0, null)
        assertEquals(1, grid.occupiedCount)
    }
}
