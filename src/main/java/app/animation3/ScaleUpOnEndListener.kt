package app.animation3

import android.animation.Animator
import app.field.ViewItem

/**
 * Sets specified items to scale 1.0f after animation end
 *
 * @param items items to set scale to
 */
internal class ScaleUpOnEndListener(val items: Array<out ViewItem>) : Animator.AnimatorListener {
	override fun onAnimationRepeat(animator: Animator) {
		return
	}

	override fun onAnimationEnd(animator: Animator) {
		ItemScaleAnimations.setItemsScale(1.0f, *items)
	}

	override fun onAnimationCancel(animator: Animator) {
		return
	}

	override fun onAnimationStart(animator: Animator) {
		return
	}
}
