/*
 * Holds two replaceable hint animations with the connection line view and the tile path.
 */
package app.field

import app.view.ConnectionLineView
import tiles.path.TilePath

class HintState(
    var firstHint: HintItemAnimation?,
    var secondHint: HintItemAnimation?,
    val hintDisplay: ConnectionLineView,
    val tilePath: TilePath
)
