/*
 * Shows one booster at a fixed vertical offset when its animation starts, so it appears only then.
 */
package com.jalralix.twins.box.view

import android.animation.Animator
import android.animation.Animator.AnimatorListener
import android.view.View
import com.jalralix.twins.databinding.ViewBoxBoosterBinding

class BoosterShowListener(private val translationY: Float, private val boosterBinding: ViewBoxBoosterBinding) : AnimatorListener {
    override fun onAnimationRepeat(animation: Animator) {}

    override fun onAnimationEnd(animation: Animator) {}

    override fun onAnimationCancel(animation: Animator) {}

    override fun onAnimationStart(animation: Animator) {
        // Visibility and offset are set together so the booster never shows at its old
        // translation. Nothing is undone on end or cancel, so it stays visible.
        boosterBinding.root.visibility = View.VISIBLE
        boosterBinding.root.translationY = translationY
    }

}
