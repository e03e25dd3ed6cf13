/*
 * When the animator ends, detaches itself from that animator and then runs the optional callback,
 * so each attachment fires once.
 */
package com.jalralix.twins.seasons

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator

class AnimationEndListener(private val animator: ValueAnimator, private val onEnd: (() -> Unit)?) : AnimatorListenerAdapter() {

    override fun onAnimationEnd(animation: Animator) {
        animator.removeListener(this)
        onEnd?.invoke()
    }
}
