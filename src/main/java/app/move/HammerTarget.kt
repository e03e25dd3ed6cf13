/*
 * Pairs a hammer's cell with the two cells it claims.
 */
package app.move

import app.geometry.TilePosition

data class HammerTarget(
    val from: TilePosition,
    val target1: TilePosition,
    val target2: TilePosition
)
