/*
 * Scales the booster view evenly on every animation frame.
 */
package app.booster.animation2

import android.animation.ValueAnimator
import android.widget.FrameLayout

internal class BoosterScaleListener(private val booster: FrameLayout) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(valueAnimator: ValueAnimator) {
        // One Float drives both axes: 1f keeps natural size, 0.5f halves width and height.
        val animatedValue = valueAnimator.animatedValue as Float
        booster.scaleX = animatedValue
        booster.scaleY = animatedValue
    }
}
