/*
 * Holds a bomb's step, timer in milliseconds and optional tile position.
 */
package app.geometry

data class BombInfo(val step: Int, val timerMs: Long, val position: TilePosition?)
