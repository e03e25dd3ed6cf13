/*
 * Finishes a tile connection once its animation ends. It removes both connected tiles and any
 * queued extra tiles, hides the hint, then reports points and connection completion, plus hint
 * booster completion when the connection came from a hint.
 */
package game.view.listeners

import android.animation.Animator
import app.booster2.BoosterType
import app.geometry.TilePosition
import com.jalralix.twins.game.view.field.GameView
import game.event.BoosterCompleteEvent
import game.event.ConnectTilesChange
import game.event.ConnectionCompleteEvent
import game.event.PointsChangeAppliedEvent
import game.event.RemoveReason
import java.util.LinkedList

internal class TileAnimationEndListener(
	private val gameView: GameView,
	private val state: ConnectTilesChange,
	private val pendingTiles: LinkedList<TilePosition>
) : Animator.AnimatorListener {
	override fun onAnimationStart(animator: Animator) { }

	override fun onAnimationRepeat(animator: Animator) { }

	override fun onAnimationCancel(animator: Animator) { }

	override fun onAnimationEnd(animator: Animator) {
		gameView.removeItemAt(state.from)

		val to = state.to
		gameView.removeItemAt(to)

		// Clearing the list after removal keeps these positions from being removed twice if the
		// list is reused.
		pendingTiles.forEach { gameView.removeItemAt(it) }
		pendingTiles.clear()

		gameView.hideHint(false, false)

		// Points are reported before connection completion.
		gameView.sendEvent(PointsChangeAppliedEvent(state))
		gameView.sendEvent(ConnectionCompleteEvent(state.from, to))

		if(state.removeReason === RemoveReason.HINT) {
			gameView.sendEvent(BoosterCompleteEvent(BoosterType.HINT, false))
		}
	}
}
