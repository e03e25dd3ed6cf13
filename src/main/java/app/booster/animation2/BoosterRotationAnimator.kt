/*
 * Sets the booster view's rotation, in degrees, to each frame's value, so the animator must emit
 * Floats.
 */
package app.booster.animation2

import android.animation.ValueAnimator
import android.widget.FrameLayout

internal class BoosterRotationAnimator(val booster: FrameLayout) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(valueAnimator: ValueAnimator) {
        booster.rotation = valueAnimator.animatedValue as Float
    }
}
