/*
 * Runs a 20-second linear animator from scaleAnimator(1f, 2f) on the image view while the
 * controller is started, and cancels it on stop.
 */
package app.animation

import android.animation.ValueAnimator
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import animation.scaleAnimator
import app.dialog.BaseDialogController
import app.dialog.DialogViewPlugin

class PulsingImageTarget(view: ImageView) : BaseDialogController<DialogViewPlugin>() {
    val view: View = view
    var animator: ValueAnimator? = null

    override fun onStart() {
        // Cancels any earlier animator so a repeated onStart never leaves two running.
        animator?.cancel()
        animator = view.scaleAnimator(1f, 2f).apply {
            duration = 20000L
            interpolator = LinearInterpolator()
            start()
        }

    }

    override fun onStop() {
        animator?.cancel()
        animator = null
    }
}
