/*
 * Once the whole booster sequence ends, hides the flying animation view and removes the pending
 * bonus through the shared state's bonus controller.
 */
package app.booster.animation

import android.animation.Animator
import android.view.View
import com.airbnb.lottie.LottieAnimationView

class BonusAnimationEndListener(
    private val animationView: LottieAnimationView,
    private val plugin: BoosterAnimationPlugin
) : Animator.AnimatorListener {

    override fun onAnimationEnd(animator: Animator) {
        animationView.visibility = View.GONE
        // The view model must be set here or this throws; with no bonus nothing is removed.
        val state = plugin.viewModel!!
        state.bonus?.let { state.bonusController.removeBonus(it) }
    }

    override fun onAnimationStart(animator: Animator) = Unit
    override fun onAnimationCancel(animator: Animator) = Unit
    override fun onAnimationRepeat(animator: Animator) = Unit
}
