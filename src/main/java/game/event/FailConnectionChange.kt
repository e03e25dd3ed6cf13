/*
 * A Change for a connection attempt between two positions that failed. The path is nullable, so a
 * failure may arrive without a route.
 */
package game.event

import app.geometry.TilePosition
import tiles.path.TilePath

data class FailConnectionChange(val from: TilePosition,
                                val to: TilePosition,
                                val path: TilePath?) : Change()
