/*
 * Sets only the booster's horizontal scale to each Float animated value; scaleY stays as it was.
 */
package app.booster.animation2

import android.animation.ValueAnimator
import android.widget.FrameLayout

internal class BoosterScaleXListener(private val booster: FrameLayout) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(valueAnimator: ValueAnimator) {
        booster.scaleX = valueAnimator.animatedValue as Float
    }
}
