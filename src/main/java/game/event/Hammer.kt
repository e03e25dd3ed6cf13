/*
 * Equality and hash include the mutable position, so moving a hammer changes its hash.
 */
package game.event

import app.geometry.TilePosition

data class Hammer(val id: Int, var position: TilePosition)
