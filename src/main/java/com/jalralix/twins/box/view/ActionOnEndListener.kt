/*
 * Wraps a lambda as an AnimatorListener that runs it on each end callback and ignores start,
 * repeat and cancel.
 */
package com.jalralix.twins.box.view

import android.animation.Animator
import android.animation.Animator.AnimatorListener

class ActionOnEndListener(private val action: () -> Unit) : AnimatorListener {
    override fun onAnimationRepeat(animation: Animator) {}
    override fun onAnimationEnd(animation: Animator) { action() }
    override fun onAnimationCancel(animation: Animator) {}
    override fun onAnimationStart(animation: Animator) {}
}
