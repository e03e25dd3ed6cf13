/*
 * Sets the second Lottie view visible whenever the animation it is attached to ends, ignoring
 * start, cancel and repeat. The plugin passes the flying view for both parameters.
 */
package app.booster.animation

import android.animation.Animator
import android.view.View
import com.airbnb.lottie.LottieAnimationView

class VisibleOnEndListener(
    view: LottieAnimationView,
    private val animationView: LottieAnimationView
) : Animator.AnimatorListener {

    override fun onAnimationEnd(animator: Animator) {
        animationView.visibility = View.VISIBLE
    }

    override fun onAnimationStart(animator: Animator) = Unit
    override fun onAnimationCancel(animator: Animator) = Unit
    override fun onAnimationRepeat(animator: Animator) = Unit

}
