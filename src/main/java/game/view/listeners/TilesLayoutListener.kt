/*
 * After the next layout change, starts scale animations for every item currently in the game
 * view's items and hands the animator to the game view, detaching itself so it runs once.
 */
package game.view.listeners

import android.view.View
import app.animation3.ItemScaleAnimations
import com.jalralix.twins.game.view.field.GameView

internal class TilesLayoutListener(private val gameView: GameView) : View.OnLayoutChangeListener {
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
		view.removeOnLayoutChangeListener(this)
		gameView.addAnimator(
			ItemScaleAnimations.startScaleAnimation(
				*gameView.items.toMap().values.toTypedArray()
			)
		)
	}
}
