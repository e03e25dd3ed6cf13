package app.ui.animation

import android.animation.ValueAnimator
import android.view.View

class AnimatorUpdateAdapter(
    val receiver: Any,
    val importantValueLambda: Int
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        // 0 expects a QteAnimationController and 1 a View; any other value leaves the receiver as it
        // is. A receiver of the wrong type throws ClassCastException.
        when (importantValueLambda) {
            0
            -> (receiver as QteAnimationController).progressView?.setProgress(
                animation.animatedValue as Float
            )
            1
            -> (receiver as View).rotation = animation.animatedValue as Float
            else
            -> Unit
        }
    }
}
