/*
 * Applies each animated Float value to both scale axes of a view, so the view resizes evenly
 * around its pivot.
 */
package app.animation3

import android.animation.ValueAnimator
import android.view.View

class ViewScaleUpdateListener(private val view: View) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animation: ValueAnimator) {
        val animatedValue = animation.animatedValue as Float
        view.scaleX = animatedValue
        view.scaleY = animatedValue
    }
}
