/*
 * Sends one animator's ticks either to splash progress or to the alpha of the holder's views,
 * depending on mode. The target and value type must match the mode: mode 0 needs a SplashFragment
 * and Int values, and any other mode needs a LimitsHolder and Float values, otherwise the casts
 * throw.
 */
package com.jalralix.twins.splash

import android.animation.ValueAnimator
import limits.LimitsHolder

internal class SplashAnimatorUpdateListener(
    val target: Any,
    val mode: Int,
    ) : ValueAnimator.AnimatorUpdateListener {

    // mode 0 reports splash progress, any other mode fades the holder's views
    override fun onAnimationUpdate(animation: ValueAnimator) {
        when(mode) {
            0 -> (target as SplashFragment)
                .onProgressChanged(animation.animatedValue as Int)
            else -> {
                val s = target as LimitsHolder
                // The same alpha goes to all three views. Any view that is null is skipped.
                val v = animation.animatedValue as Float
                s.primaryView?.alpha = v
                s.secondaryView?.alpha = v
                s.accentView?.alpha = v
            }
        }
    }
}
