/*
 * Sets the booster view's rotation, in degrees, to each frame's animated value; non-Float values
 * fail the cast.
 */
package app.booster.animation2

import android.animation.ValueAnimator
import android.widget.FrameLayout

internal class BoosterRotationListener(val booster: FrameLayout) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(valueAnimator: ValueAnimator) {
        booster.rotation = valueAnimator.animatedValue as Float
    }
}
