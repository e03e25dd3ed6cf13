package app.geometry

/**
 * A cell item of a [Grid]; only movable tiles count as occupied.
 */
interface Tile {
    val movable: Boolean
}
