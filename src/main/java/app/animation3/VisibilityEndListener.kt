/*
 * Hides a view when the listened animator ends and, only when mode is 0, then runs the end
 * callback.
 */
package app.animation3

import android.animation.Animator
import android.view.View

internal class VisibilityEndListener(
    private val view: View,
    private val mode: Int,
    private val onEnd: () -> Unit
) : Animator.AnimatorListener {

    override fun onAnimationRepeat(animation: Animator) {
    }

    override fun onAnimationEnd(animation: Animator) {
        // Android calls this after a cancel too, and INVISIBLE keeps the view's layout space.
        view.visibility = View.INVISIBLE
        if (mode == 0) {
            onEnd()
        }
    }

    override fun onAnimationCancel(animation: Animator) {
    }

    override fun onAnimationStart(animation: Animator) {
    }

}
