/*
 * A hint path between two positions. It counts as an auto-hint unless the caller says otherwise.
 */
package game.event

import app.geometry.TilePosition
import tiles.path.TilePath

data class HintChange(
    val from: TilePosition,
    val to: TilePosition,
    val path: TilePath,
    val isAutoHint: Boolean = true
) : Change()
