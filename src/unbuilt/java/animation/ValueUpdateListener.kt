package animation

import android.animation.ValueAnimator
import android.view.View
import com.google.android.exoplayer2.ui.b_2

internal class ValueUpdateListener(
    private val target: Any,
    private val type: Int
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        // Type 0 expects a List of views and sets each one's alpha; any other type expects b_2,
        // and another target throws ClassCastException.
        when (type ) {
            0 -> {
                val v = (target as List<View>)
                val alpha = animation.animatedValue as Float
                v.forEach { view ->
                    view.alpha = alpha
                }
            }
            else -> {
                val vpt = target as b_2
                vpt.G = animation.animatedValue as Float
                vpt.invalidate(vpt.b)
            }
        }
    }
}
