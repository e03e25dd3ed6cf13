/*
 * Adapts a lambda to an AnimatorListener. The lambda runs on each end callback, and start, repeat
 * and cancel do nothing.
 */
package com.jalralix.twins.box.view

import android.animation.Animator
import android.animation.Animator.AnimatorListener

class CallbackOnEndListener(private val action: () -> Unit) : AnimatorListener {
    override fun onAnimationRepeat(animation: Animator) {}

    override fun onAnimationEnd(animation: Animator) {
        action()
    }

    override fun onAnimationCancel(animation: Animator) {}

    override fun onAnimationStart(animation: Animator) {}

}
