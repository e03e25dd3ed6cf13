/*
 * When the flight animator starts, hides the plugin's idle animation while keeping its layout
 * space, then shows the flying view and starts its Lottie clip so it plays during the move.
 */
package app.booster.animation

import android.animation.Animator
import android.view.View
import com.airbnb.lottie.LottieAnimationView

class BoosterAnimationStartListener(
    private val flyingView: LottieAnimationView,
    private val plugin: BoosterAnimationPlugin
) : Animator.AnimatorListener {

    override fun onAnimationStart(animator: Animator) {
        plugin.idleAnimationView?.visibility = View.INVISIBLE

        flyingView.visibility = View.VISIBLE
        flyingView.playAnimation()
    }

    override fun onAnimationRepeat(animator: Animator) = Unit
    override fun onAnimationEnd(animator: Animator) = Unit
    override fun onAnimationCancel(animator: Animator) = Unit

}
