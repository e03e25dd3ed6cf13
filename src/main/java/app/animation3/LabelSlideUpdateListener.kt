package app.animation3

import android.animation.ValueAnimator
import com.jalralix.twins.game.view.effects.FailureLabelsView

/**
 * Updates coordinates for slide labels animation
 *
 * @param label Target label
 * @param startY Start y coordinate
 * @param startX Start x coordinate
 */
internal class LabelSlideUpdateListener(
    val label: FailureLabelsView.FailureLabel,
    private val startY: Float,
    private val startX: Float
) : ValueAnimator.AnimatorUpdateListener {

	override fun onAnimationUpdate(animation: ValueAnimator) {
		val value = animation.animatedValue as Float
		val isVertical = label.visible
		val labelView = label.view
		if (isVertical) {
			labelView.translationY = startY + value
		} else {
			labelView.translationX = startX + value
		}
	}

}
