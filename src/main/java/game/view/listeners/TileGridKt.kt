/*
 * Returns the grid cell at a position only when it is a TileFieldViewItem; otherwise it returns
 * null.
 */
package game.view.listeners

import app.field.TileFieldViewItem
import app.field.ViewItem
import app.geometry.Grid
import app.geometry.TilePosition

fun Grid<ViewItem>.findItemAt(tilePosition: TilePosition): TileFieldViewItem? {
    return cellAt(tilePosition) as? TileFieldViewItem?
}
