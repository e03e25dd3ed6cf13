/*
 * Ties a mutable tile model to its TileView and optional bomb and hammer items.
 */
package app.field

import app.geometry.Tile2
import app.geometry.TilePosition
import game.tiles.view.TileView

data class TileFieldViewItem(
    var tile: Tile2,
    override val view: TileView,
    var bomb: BombViewItem? = null,
    var hammer: HammerViewItem? = null
) : ViewItem {
    /**
     * Falls back to (0, 0) when the view has no field position.
     */
    val position get() = view.fieldPosition ?: TilePosition(0, 0)
}
