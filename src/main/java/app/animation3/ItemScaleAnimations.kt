/*
 * Grows view items from zero to full size over 250 ms, with ease-in-out timing. It also provides
 * the shared scale setter that the update and end listeners call.
 */
package app.animation3

import android.animation.ValueAnimator
import android.view.animation.AccelerateDecelerateInterpolator
import app.field.ViewItem

/**
 * Scale objects animations
 */
internal object ItemScaleAnimations {

	fun startScaleAnimation(vararg items: ViewItem): ValueAnimator {
		items.forEach { item ->
			item.view.scaleX = 0f
		}
		val animator = ValueAnimator.ofFloat(0f, 1f)
		animator.duration = 250
		animator.interpolator = AccelerateDecelerateInterpolator()
		setItemsScale(0f, *items)
		animator.addUpdateListener(ItemScaleUpdateListener(items))
		// On end the scale is set to exactly 1, whatever value the last frame left.
		animator.addListener(ScaleUpOnEndListener(items))
		animator.start()
		return animator
	}

	fun setItemsScale(scale: Float, vararg items: ViewItem) {
		items.forEach { item ->
			item.view.apply {
				scaleX = scale
				scaleY = scale
			}
		}
	}

}
