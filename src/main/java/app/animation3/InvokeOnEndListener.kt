package app.animation3

import android.animation.Animator
import game.view.listeners.HammerEndLambda
import app.geometry.TilePosition

/**
 * Calls [action] with [argument] on end
 *
 * @param action target action
 * @param argument target argument
 */
internal class InvokeOnEndListener(
    private val action: HammerEndLambda,
    private val argument: TilePosition
) : Animator.AnimatorListener {
	override fun onAnimationStart(animator: Animator) {
		return
	}

	override fun onAnimationRepeat(animator: Animator) {
		return
	}

	override fun onAnimationEnd(animator: Animator) {
		action.invoke(argument)
	}

	override fun onAnimationCancel(animator: Animator) {
		return
	}

}
