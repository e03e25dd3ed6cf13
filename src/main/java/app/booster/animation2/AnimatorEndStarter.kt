/*
 * Starts the held AnimatorSet when the animator it listens to ends, which chains one animation
 * after another.
 */
package app.booster.animation2

import android.animation.Animator
import android.animation.AnimatorSet

internal class AnimatorEndStarter(private val animatorSet: AnimatorSet) : Animator.AnimatorListener {
    /**
     * Android also sends this after a cancel, so a cancelled animator still starts the set.
     */
    override fun onAnimationEnd(animation: Animator) {
        animatorSet.start()
    }

    override fun onAnimationCancel(animation: Animator) {

    }

    override fun onAnimationStart(animation: Animator) {

    }

    override fun onAnimationRepeat(animation: Animator) {

    }
}
