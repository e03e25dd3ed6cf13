/*
 * Moves one rain drop image on each frame. It falls by progress times the view height plus its
 * column, and it sways and tilts along a sine curve.
 */
package com.jalralix.twins.seasons

import android.animation.ValueAnimator
import kotlin.math.sin

internal class SeasonRainAnimatorListener(
    private val view: SeasonRainView,
    private val item: SeasonRainView.RainDrop
) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animator: ValueAnimator) {
        val progress = animator.animatedValue as Float
        // For example, progress 0.5 with dropSpacing 80 gives 10; sin reads this in radians.
        val angle = (progress * view.dropSpacing / 4 % 360).toDouble()
        val xFactor = sin(angle).toFloat()
        val xOffset = xFactor * view.maxXOffset
        // The tilt stays within ±45 degrees, in phase with the sideways sway.
        val rotation = 45 * sin(angle).toFloat()
        val yOffset = progress * (view.height + item.column)
        val drop = item.image
        drop.translationY = yOffset
        drop.translationX = xOffset + item.speed
        drop.rotation = rotation
    }

}
