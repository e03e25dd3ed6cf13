/*
 * Reveals the box dialog's background and opening view at the moment the watched animation starts,
 * not when the listener is attached. Nothing is hidden again on end or cancel.
 */
package com.jalralix.twins.box.view

import android.animation.Animator
import android.animation.Animator.AnimatorListener
import android.view.View
import com.jalralix.twins.databinding.DialogBoxBinding

class DialogShowListener(private val binding: DialogBoxBinding) : AnimatorListener {
    override fun onAnimationRepeat(animation: Animator) {}

    override fun onAnimationEnd(animation: Animator) {}

    override fun onAnimationCancel(animation: Animator) {}

    override fun onAnimationStart(animation: Animator) {
        binding.background.visibility = View.VISIBLE
        binding.boxOpen.visibility = View.VISIBLE
    }

}
