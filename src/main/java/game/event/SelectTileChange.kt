/*
 * A Change that marks the tile at the given position as selected.
 */
package game.event

import app.geometry.TilePosition

data class SelectTileChange(val position: TilePosition) : Change()
