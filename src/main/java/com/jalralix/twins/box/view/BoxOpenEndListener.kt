/*
 * Chains the box sequence: when the watched animation ends, it runs the caller's action, then
 * plays the opening animation with a BoxCycleStartListener attached, which switches to the looping
 * cycle when opening ends.
 */
package com.jalralix.twins.box.view

import android.animation.Animator
import android.animation.Animator.AnimatorListener
import com.jalralix.twins.databinding.DialogBoxBinding

class BoxOpenEndListener(private val action: () -> Unit, private val binding: DialogBoxBinding) : AnimatorListener {

    override fun onAnimationRepeat(animation: Animator) {}

    override fun onAnimationEnd(animation: Animator) {
        action()
        with(binding.boxOpen) {
            playAnimation()
            // Each end callback adds a fresh cycle listener. Each one removes itself after firing
            // once.
            addAnimatorListener(BoxCycleStartListener(this, binding))
        }
    }

    override fun onAnimationCancel(animation: Animator) {}

    override fun onAnimationStart(animation: Animator) {}

}
