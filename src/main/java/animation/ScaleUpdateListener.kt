/*
 * Applies a Float animator's current value to both scaleX and scaleY, keeping the view's scaling
 * uniform.
 */
package animation

import android.animation.ValueAnimator
import android.view.View

internal class ScaleUpdateListener(private val view: View): ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        val scale = animation.animatedValue as Float
        view.scaleX = scale
        view.scaleY = scale
    }

}
