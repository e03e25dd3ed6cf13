package app.geometry

import tiles.theme.TileTheme

class EmptyTile(
    kind: Int,
    overlay: TileTheme?
) : Tile2(kind, overlay) {
    // A block: it stays in place, is never selected and does not count as occupied.
    override val movable: Boolean = false
    override val selectable: Boolean = false

    companion object {
        /**
         * A shared instance with kind -1.
         */
        val EMPTY = EmptyTile(kind = -1, null)
    }
}
