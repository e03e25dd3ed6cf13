/*
 * Tells the fragment's view model through onProgressAnimationCompleted when the animation ends.
 * The start, cancel and repeat callbacks are left empty.
 */
package com.jalralix.twins.splash

import android.animation.Animator

internal class SplashAnimatorListener(
    val fragment: SplashFragment,
) : Animator.AnimatorListener {

    override fun onAnimationStart(animation: Animator) { }

    override fun onAnimationEnd(animation: Animator) {
        fragment.viewModel.onProgressAnimationCompleted()
    }

    override fun onAnimationCancel(animation: Animator) { }

    override fun onAnimationRepeat(animation: Animator) { }
}
