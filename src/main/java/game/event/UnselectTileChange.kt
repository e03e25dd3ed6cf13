/*
 * A Change that clears the selection of the tile at the given position.
 */
package game.event

import app.geometry.TilePosition

data class UnselectTileChange(val position: TilePosition) : Change()
