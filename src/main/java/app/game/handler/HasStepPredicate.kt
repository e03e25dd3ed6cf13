package app.game.handler

import app.geometry.Tile
import game.event.Field

// Selects the tile held by a field
object HasStepPredicate : (Field) -> Tile {
    /**
     * Never filters. Returns the state of every field it is given.
     */
    override fun invoke(f: Field): Tile {
        return f.state
    }
}
