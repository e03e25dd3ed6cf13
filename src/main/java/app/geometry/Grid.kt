/*
 * Stores a width-by-height grid of nullable items column-first, as cells[x][y], and tracks how
 * many cells are occupied. The init block counts the starting items and setCell keeps that count
 * current, so writing into cells directly leaves the count stale.
 */
package app.geometry

class Grid<Item>(val cells: ArrayList<ArrayList<Item?>>, val width: Int, val height: Int) {
    // 5x5 grid with every cell set to the given value.
    @Suppress("UNCHECKED_CAST")
    constructor(fill: Boolean?) : this(ArrayList<ArrayList<Item?>>().apply { repeat(5) { this += ArrayList<Item?>().apply { repeat(5) { this += fill as Item? } } } }, 5, 5)

    constructor(width: Int, height: Int) : this(ArrayList<ArrayList<Item?>>().apply { repeat(width) { this += ArrayList<Item?>().apply { repeat(height) { this += null } } } }, width, height)


    /**
     * Counts non-null cells, leaving out Tile items whose movable is false; for example, a grid
     * built with fill true holds Boolean items, so it starts at 25.
     */
    var occupiedCount = 0
        private set

    init {
        cells.forEach { row ->
            row.forEach {
                if (it != null && (it is Tile && it.movable || it !is Tile))
                    occupiedCount++
            }
        }
    }

    fun copy(): Grid<Item> = Grid<Item>(width, height).also { copy ->
        for (y in 0..<height) for (x in 0..<copy.width) copy.setCell(x, y, this.cellAt(x, y))
    }

    /**
     * Out-of-range coordinates return null here instead of throwing, unlike setCell.
     */
    fun cellAt(x: Int, y: Int): Item? = cells.getOrNull(x)?.getOrNull(y)

    fun cellAt(p: TilePosition): Item? = cellAt(p.x, p.y)

    fun setCell(x: Int, y: Int, item: Item?) {
        val previous: Item? = cells[x][y]
        val wasOccupied: Boolean = previous != null
        val isOccupied: Boolean = item != null
        cells[x][y] = item
        // The count changes only when a cell switches between empty and filled, and it never drops
        // below zero.
        if(isOccupied != wasOccupied)
            if (isOccupied) {
                if(item !is Tile || item.movable)
                    occupiedCount++
            } else if (previous !is Tile || previous.movable) occupiedCount = (occupiedCount - 1).coerceAtLeast(0)
    }


    fun setCell(p: TilePosition, item: Item?) {
        setCell(p.x, p.y, item)
    }

    fun toMap(): HashMap<TilePosition, Item> =
        HashMap<TilePosition, Item>(50).apply {
            cells.forEachIndexed { x, tiles ->
                tiles.forEachIndexed { y, tile ->
                    if (tile != null) set(TilePosition(x, y), tile)
                }
            }
        }
}
