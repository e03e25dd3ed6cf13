/*
 * Makes every listed view visible when the animation starts, so they appear together with its
 * first frame. Visibility is never reverted.
 */
package com.jalralix.twins.box.view

import android.animation.Animator
import android.animation.Animator.AnimatorListener
import android.view.View

class ShowViewsListener(private val views:List<View>) : AnimatorListener {
    override fun onAnimationRepeat(animation: Animator) {}

    override fun onAnimationEnd(animation: Animator) {}

    override fun onAnimationCancel(animation: Animator) {}

    override fun onAnimationStart(animation: Animator) {
        views.forEach { it.visibility = View.VISIBLE }
    }

}
