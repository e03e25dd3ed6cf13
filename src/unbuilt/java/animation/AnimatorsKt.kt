package animation

import android.animation.ValueAnimator
import android.view.View
import app.points.AnimatorUpdateHandler
import game.tiles.view.ViewAnimatorUpdateListener
import ui.animation.AnimationUpdateHandler

/**
 * Each factory returns an animator that is not started; the caller sets the duration or keeps the
 * 300 ms default, then starts it.
 */
fun viewAnimator(
    view: View,
    vararg values: Float,
): ValueAnimator {
    val animator = ValueAnimator.ofFloat(*values)
    animator.addUpdateListener(ViewAnimatorUpdateListener(view, 1))
    return animator
}

fun alphaAnimator(
    view: View,
    vararg values: Float,
): ValueAnimator {
    val animator = ValueAnimator.ofFloat(*values)
    animator.addUpdateListener(AnimatorUpdateHandler(view, 1))
    return animator
}

fun listAlphaAnimator(
    views: List<View>,
    vararg values: Float,
): ValueAnimator {
    val animator = ValueAnimator.ofFloat(*values)
    animator.addUpdateListener(ValueUpdateListener(views, 0))
    return animator
}

fun listTranslationAnimator(
    views: List<View>,
    vararg values: Float,
): ValueAnimator {
    val animator = ValueAnimator.ofFloat(*values)
    animator.addUpdateListener(AnimationUpdateHandler(views, 1))
    return animator
}

fun scaleAnimator(
    view: View,
    vararg values: Float,
): ValueAnimator {
    val animator = ValueAnimator.ofFloat(*values)
    animator.addUpdateListener(ScaleUpdateListener(view))
    return animator
}

/**
 * No update listener is attached, so this animator only lets its duration pass.
 */
fun durationAnimator(
    duration: Long,
): ValueAnimator {
    val animator = ValueAnimator.ofFloat(1f)
    animator.duration = duration
    return animator
}
