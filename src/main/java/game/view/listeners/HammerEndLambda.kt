/*
 * Handles each position a hammer animation reaches by removing the item there; sources of hammer
 * targets are also recorded in placedTiles and removed with the true flag.
 */
package game.view.listeners

import app.geometry.TilePosition
import com.jalralix.twins.game.view.field.GameView
import game.event.ConnectTilesChange
import java.util.LinkedList

internal class HammerEndLambda(
	private val view: GameView,
	private val board: ConnectTilesChange,
	private val placedTiles: LinkedList<TilePosition>
)
: Function1<TilePosition, Unit> {

	override fun invoke(hammerEndPosition: TilePosition) {
		// A null hammerTargets counts as no match and takes the plain removal path.
		val isPlacedTile = board.hammerTargets?.any { it.any { it.from == hammerEndPosition } } == true

		if (isPlacedTile) {
			this.placedTiles.add(hammerEndPosition)
			this.view.removeItemAt(hammerEndPosition, true)
		} else
			this.view.removeItemAt(hammerEndPosition)
	}
}
