/*
 * Copies each animated value to a connection line's alpha; the animator must yield Float values or
 * the cast fails.
 */
package app.animation3

import android.animation.ValueAnimator
import app.view.ConnectionLineView

class LineFadeUpdateListener(private val line: ConnectionLineView) :
    ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animation: ValueAnimator) {
        line.alpha = animation.animatedValue as Float
    }
}
