/*
 * Builds a scale-out animator and queues it, and shortens durations for scale effects.
 */
package app.animation3

import android.animation.Animator
import android.animation.ValueAnimator
import android.view.View
import android.view.animation.AccelerateInterpolator
import animation.scaleAnimator
import java.util.LinkedList

internal fun createScaleOutAnimator(
    view: View,
    animators: LinkedList<Animator>
): ValueAnimator {
    val scaleUpAnimator = view.scaleAnimator(1f, 1.11f, 0f).apply {
        duration = 300L
        // Over 300 ms with acceleration, the change speeds up toward the end.
        interpolator = AccelerateInterpolator()
    }
    // Appended to the caller's list as well as returned.
    animators += scaleUpAnimator
    return scaleUpAnimator
}

fun Long.scaleDuration(): Long {
    // Keeps 40 percent, truncated; for example, 300 becomes 120.
    return (this * 0.4f).toLong()
}
