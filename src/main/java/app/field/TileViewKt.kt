/*
 * Sets z-order on tile views from grid coordinates.
 */
package app.field

import androidx.appcompat.widget.AppCompatImageView
import app.geometry.Grid
import app.geometry.TilePosition
import game.tiles.view.TileView

fun TileView.setElevationForPosition(tiles: Grid<*>, position: TilePosition) {
    // Uses the row-major index, so with width 8, position (3, 2) gets 19.
    translationZ = (position.y * tiles.width + position.x).toFloat()
}

fun AppCompatImageView.setTileElevation(tiles: Grid<*>) {
    // 2·width·height+1 is above every row-major index, so this view draws over all tiles.
    translationZ = (2 * tiles.width * tiles.height + 1).toFloat()
}
