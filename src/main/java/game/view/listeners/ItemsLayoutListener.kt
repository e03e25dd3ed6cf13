/*
 * On the next layout change of the view it is attached to, starts scale animations for a given set
 * of tile items and registers the animator with the game view.
 */
package game.view.listeners

import android.view.View
import app.animation3.ItemScaleAnimations
import app.field.TileFieldViewItem
import com.jalralix.twins.game.view.field.GameView

internal class ItemsLayoutListener(
	private val gameView: GameView,
	private val items: ArrayList<TileFieldViewItem>
) : View.OnLayoutChangeListener {

	override fun onLayoutChange(
        view: View,
		left: Int,
		top: Int,
		right: Int,
		bottom: Int,
		oldLeft: Int,
		oldTop: Int,
		oldRight: Int,
		oldBottom: Int
    ) {
		// Removing itself makes this run once, so later layouts do not replay the animation.
		view.removeOnLayoutChangeListener(this)
		gameView.addAnimator(ItemScaleAnimations.startScaleAnimation(*items.toTypedArray()))
	}
}
