package app.animation3

import android.animation.ValueAnimator
import app.field.ViewItem

/**
 * Updates items scale during animation execution
 *
 * @param items items to update
 */
internal class ItemScaleUpdateListener(val items: Array<out ViewItem>) : ValueAnimator.AnimatorUpdateListener {

	override fun onAnimationUpdate(animation: ValueAnimator) {
		ItemScaleAnimations.setItemsScale(animation.animatedValue as Float, *items)
	}

}
