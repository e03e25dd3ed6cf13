/*
 * A Field subclass whose companion holds one shared instance, built once from EmptyTile.EMPTY.
 */
package game.event

import app.geometry.EmptyTile
import app.geometry.Tile2

class InitialField(tile: Tile2) : Field(tile) {
    companion object {
        val initial = InitialField(EmptyTile.EMPTY)
    }
}
