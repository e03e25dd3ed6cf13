/*
 * Each helper wraps ValueAnimator.ofFloat over the given values and attaches one update listener
 * that applies the animated value to a view or a list of views. Duration and starting are left to
 * the caller.
 */
package animation

import android.animation.ValueAnimator
import android.view.View
import app.points.AnimatorUpdateHandler
import game.tiles.view.ViewAnimatorUpdateListener
import ui.animation.AnimationUpdateHandler

fun View.viewAnimator(
    vararg values: Float,
): ValueAnimator {
    val animator = ValueAnimator.ofFloat(*values)
    animator.addUpdateListener(ViewAnimatorUpdateListener(this, 1))
    return animator
}

fun View.alphaAnimator(
    vararg values: Float,
): ValueAnimator {
    val animator = ValueAnimator.ofFloat(*values)
    animator.addUpdateListener(AnimatorUpdateHandler(this, 1))
    return animator
}

fun List<View>.listAlphaAnimator(
    vararg values: Float,
): ValueAnimator {
    val animator = ValueAnimator.ofFloat(*values)
    // ValueUpdateListener with type 0 sets every view's alpha to the animated Float.
    animator.addUpdateListener(ValueUpdateListener(this, 0))
    return animator
}

fun List<View>.listTranslationAnimator(
    vararg values: Float,
): ValueAnimator {
    val animator = ValueAnimator.ofFloat(*values)
    animator.addUpdateListener(AnimationUpdateHandler(this, 1))
    return animator
}

fun View.scaleAnimator(
    vararg values: Float,
): ValueAnimator {
    val animator = ValueAnimator.ofFloat(*values)
    animator.addUpdateListener(ScaleUpdateListener(this))
    return animator
}

fun durationAnimator(
    duration: Long,
): ValueAnimator {
    // No update listener is attached, so this animator only provides timing for whatever listeners
    // or end callbacks the caller adds.
    val animator = ValueAnimator.ofFloat(1f)
    animator.duration = duration
    return animator
}
