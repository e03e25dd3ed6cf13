/*
 * Applies each animation frame to a view chosen by type: 0 sets a FrameLayout's vertical scale,
 * and any other value passes the view and animator to DefaultTimeBar.b.
 */
package app.booster.animation2

import android.animation.ValueAnimator
import android.view.View
import android.widget.FrameLayout
import io.bidmachine.media3.ui.DefaultTimeBar

internal class BoosterTypedUpdateListener(val target: View, val type: Int) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(valueAnimator: ValueAnimator) {
        when (type) {
            0 -> {
                val target = target as FrameLayout
                target.scaleY = valueAnimator.animatedValue as Float
            }
            else -> {
                DefaultTimeBar.b(target as DefaultTimeBar, valueAnimator)
            }
        }
    }
}
