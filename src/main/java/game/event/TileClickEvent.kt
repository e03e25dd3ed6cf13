package game.event

import app.geometry.TilePosition

/**
 * An Event2 that reports a click on the tile at the given position.
 */
data class TileClickEvent(val position: TilePosition) : Event2()
