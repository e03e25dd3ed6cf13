package app.animation3

import android.animation.Animator
import android.view.View

/**
 * Shows view when animation starts.
 *
 * @param view Target view
 */
internal class ViewShowListener(val view: View) : Animator.AnimatorListener {

	override fun onAnimationEnd(animation: Animator) {}

	override fun onAnimationRepeat(animation: Animator) {}

	override fun onAnimationCancel(animation: Animator) {}

	override fun onAnimationStart(animation: Animator) {
		view.visibility = View.VISIBLE
	}

}
