package app.animation3

import android.animation.Animator
import com.jalralix.twins.game.view.effects.FailureLabelsView

/**
 * Hides labels after animation end
 *
 * @param view Target view
 * @param firstLabels First labels to hide
 * @param secondLabels Second labels to hide
 */
internal class FailureLabelsClearListener(
    val view: FailureLabelsView,
    private val firstLabels: List<FailureLabelsView.FailureLabel>,
    private val secondLabels: List<FailureLabelsView.FailureLabel>
) : Animator.AnimatorListener {

	override fun onAnimationStart(animator: Animator) {}

	override fun onAnimationEnd(animator: Animator) {
		FailureLabelsView.hideLabels(firstLabels)
		FailureLabelsView.hideLabels(secondLabels)
	}

	override fun onAnimationCancel(animator: Animator) {}

	override fun onAnimationRepeat(animator: Animator) {}
}
