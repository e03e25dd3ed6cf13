/*
 * An event for two positions whose path is optional and defaults to null.
 */
package game.event

import app.geometry.TilePosition
import tiles.path.TilePath

data class WrongConnectionCompleteEvent(
    val from: TilePosition,
    val to: TilePosition,
    val path: TilePath? = null) : Event2()
