/*
 * Adds each animator that starts to the rain view's animators collection; end, repeat and cancel
 * callbacks do nothing, so entries are not removed here.
 */
package com.jalralix.twins.seasons

import android.animation.Animator

class RainAnimatorListener(
    val rainView: SeasonRainView
) : Animator.AnimatorListener {

    override fun onAnimationStart(animator: Animator) {
        rainView.animators.add(animator)
    }

    override fun onAnimationEnd(animator: Animator) {}

    override fun onAnimationRepeat(animator: Animator) {}

    override fun onAnimationCancel(animator: Animator) {}
}
