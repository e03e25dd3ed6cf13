package app.animation3

import android.animation.Animator
import android.view.View
import app.view.ConnectionLineView
import com.jalralix.twins.game.view.effects.line.LineContainerView

/**
 * Hides [line] on animation end
 *
 * @param container container holding the line
 * @param line target line
 */
internal class HideLineAtEndListener(val container: LineContainerView, val line: ConnectionLineView) :
	Animator.AnimatorListener {
	override fun onAnimationRepeat(animator: Animator) {
		return
	}

	override fun onAnimationEnd(animator: Animator) {
		line.visibility = View.GONE
	}

	override fun onAnimationCancel(animator: Animator) {
		return
	}

	override fun onAnimationStart(animator: Animator) {
		return
	}
}
