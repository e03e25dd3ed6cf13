/*
 * An Event2 that carries the start and end tile positions of a finished connection.
 */
package game.event

import app.geometry.TilePosition

data class ConnectionCompleteEvent(val from: TilePosition,
                                   val to: TilePosition) : Event2()
