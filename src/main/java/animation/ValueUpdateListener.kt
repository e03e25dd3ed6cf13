package animation

import android.animation.ValueAnimator
import android.view.View

internal class ValueUpdateListener(
    private val target: Any,
    private val type: Int
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        // Type 0 expects a List of views and sets each one's alpha; any other type does nothing.
        when (type ) {
            0 -> {
                val v = (target as List<View>)
                val alpha = animation.animatedValue as Float
                v.forEach { view ->
                    view.alpha = alpha
                }
            }
        }
    }
}
