/*
 * Restarts an animator whenever it ends, so it repeats with no count limit.
 */
package app.animation3

import android.animation.Animator

internal class LoopAnimatorListener : Animator.AnimatorListener {
	override fun onAnimationRepeat(animator: Animator) {
		return
	}

	override fun onAnimationEnd(animator: Animator) {
		animator.start()
	}

	override fun onAnimationCancel(animator: Animator) {
		return
	}

	override fun onAnimationStart(animator: Animator) {
		return
	}
}
