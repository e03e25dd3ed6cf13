/*
 * Asks each listed view to lay itself out again once the animation ends. This lets layout catch up
 * with the final state. An empty list does nothing.
 */
package com.jalralix.twins.box.view

import android.animation.Animator
import android.animation.Animator.AnimatorListener
import android.view.View

class RequestLayoutOnEndListener(private val views:List<View>) : AnimatorListener {
    override fun onAnimationRepeat(animation: Animator) {}

    override fun onAnimationEnd(animation: Animator) {
        views.forEach(View::requestLayout)
    }

    override fun onAnimationCancel(animation: Animator) {}

    override fun onAnimationStart(animation: Animator) {}

}
