/*
 * Applies each animated Float value to a view's horizontal and vertical scale together, so the
 * view grows or shrinks evenly.
 */
package app.animation3

import android.animation.ValueAnimator
import android.view.View

class ViewPulseUpdateListener(private val view: View) :
    ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animation: ValueAnimator) {
        val animatedValue = animation.animatedValue as Float
        view.scaleX = animatedValue
        view.scaleY = animatedValue
    }
}
