package app.geometry

import tiles.theme.TileTheme

class EmptyTile(
    kind: Int,
    overlay: TileTheme?
) : Tile2(kind, overlay) {
    companion object {
        /**
         * A shared instance with kind -1.
         */
        val EMPTY = EmptyTile(kind = -1, null)
    }
}
