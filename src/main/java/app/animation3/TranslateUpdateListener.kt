/*
 * Shifts an item's view by the same share of (dx, dy) on each frame. For tile items, it also
 * shifts their bomb and hammer views.
 */
package app.animation3

import android.animation.ValueAnimator
import app.field.TileFieldViewItem
import app.field.ViewItem

internal class TranslateUpdateListener(
    val dx: Int,
    val dy: Int,
    val item: ViewItem
) : ValueAnimator.AnimatorUpdateListener {
	override fun onAnimationUpdate(animation: ValueAnimator) {
		// Uses the animated value, so with an animator running 0 to 1, dx 30 at 0.5 shifts 15.
		val fraction = animation.animatedValue as Float
		val moveX = dx * fraction
		val moveY = dy * fraction

		val itemInner = item
		itemInner.view.apply {
			translationX = moveX
			translationY = moveY
		}
		if (itemInner is TileFieldViewItem) {
			itemInner.bomb?.view?.apply {
				translationX = moveX
			}
			itemInner.bomb?.view?.apply {
				translationY = moveY
			}
			itemInner.hammer?.hammerView?.apply {
				translationX = moveX
			}
			itemInner.hammer?.hammerView?.apply {
				translationY = moveY
			}
		}
	}
}
