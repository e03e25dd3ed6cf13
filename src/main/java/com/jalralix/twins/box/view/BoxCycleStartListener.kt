/*
 * Hands the box dialog from its opening animation to its looping cycle animation. When the watched
 * animation ends, the opening view is hidden, the cycle view is shown and played, and the listener
 * detaches itself. BoxOpenEndListener attaches it to binding.boxOpen.
 */
package com.jalralix.twins.box.view

import android.animation.Animator
import android.animation.Animator.AnimatorListener
import android.view.View
import com.airbnb.lottie.LottieAnimationView
import com.jalralix.twins.databinding.DialogBoxBinding

class BoxCycleStartListener(private val boxOpen: LottieAnimationView, private val binding: DialogBoxBinding) : AnimatorListener {

    override fun onAnimationRepeat(animation: Animator) {}

    override fun onAnimationEnd(animation: Animator) {
        // Inside with(binding), boxOpen resolves to binding.boxOpen, not the constructor property.
        with(binding) {
            boxOpen.visibility = View.INVISIBLE
            boxCycle.visibility = View.VISIBLE
            boxCycle.playAnimation()
        }
        // Detaching on the constructor view keeps later ends of that view from restarting the
        // cycle.
        boxOpen.removeAnimatorListener(this)
    }

    override fun onAnimationCancel(animation: Animator) {}

    override fun onAnimationStart(animation: Animator) {}

}
