package app.ui.animation

import android.animation.ValueAnimator
import android.view.View
import com.yandex.div.internal.widget.slider.SliderView

class AnimatorUpdateAdapter(
    val receiver: Any,
    val importantValueLambda: Int
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        // 0 expects a QteAnimationController, 1 a View, and anything else a SliderView. A receiver
        // of the wrong type throws ClassCastException.
        when (importantValueLambda) {
            0
            -> (receiver as QteAnimationController).progressView?.setProgress(
                animation.animatedValue as Float
            )
            1
            -> (receiver as View).rotation = animation.animatedValue as Float
            else
            -> SliderView.a(receiver as SliderView, animation)
        }
    }
}
