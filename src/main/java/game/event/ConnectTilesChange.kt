/*
 * A Change for two tiles joined from one position to another. The path and the nested hammer
 * target lists may be null. removeReason records why the tiles are removed.
 */
package game.event

import app.geometry.TilePosition
import app.move.HammerTarget
import tiles.path.TilePath

data class ConnectTilesChange(val from: TilePosition,
                              val to: TilePosition,
                              val path: TilePath?,
                              val hammerTargets: List<List<HammerTarget>>?,
                              val removeReason: RemoveReason) : Change()
