/*
 * Holds a bomb's id, its reassignable tile position and its two timer values.
 */
package game.event

import app.geometry.TilePosition

data class Bomb(val id: Int, var position: TilePosition, val timerMs: Long, val startTime: Long)
