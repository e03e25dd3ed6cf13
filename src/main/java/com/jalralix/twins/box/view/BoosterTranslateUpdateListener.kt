/*
 * Scales the animator's current value into a booster's vertical translation on every frame.
 */
package com.jalralix.twins.box.view

import android.animation.ValueAnimator
import com.jalralix.twins.databinding.ViewBoxBoosterBinding

class BoosterTranslateUpdateListener(private val factor: Float, private val boosterBinding: ViewBoxBoosterBinding) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animation: ValueAnimator) {
        // The animated value must be a Float, or the cast throws. Value 0.5 with factor -200 gives
        // translationY -100.
        val newY = (animation.animatedValue as Float) * factor
        boosterBinding.root.translationY = newY
    }

}
