/*
 * A cell with an optional bomb and hammer. visible, selectable and movable are read from state
 * only once, when the Field is constructed, so assigning a new state later leaves them unchanged.
 */
package game.event

import app.geometry.Tile
import app.geometry.Tile2

open class Field(var state: Tile2) : Tile {
    var bomb: Bomb? = null
    var hammer: Hammer? = null
    val visible = state.visible;
    val selectable = state.selectable
    override val movable = state.movable
}
