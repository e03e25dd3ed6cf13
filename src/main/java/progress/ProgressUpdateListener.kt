package progress

import android.animation.ValueAnimator
import android.graphics.drawable.ClipDrawable

/**
 * Moves the clip level of the progress fill from prevLevel to newLevel as the animated value runs
 * from 0 to 1. A null drawable is left alone.
 */
class ProgressUpdateListener(
    private val clipDrawable: ClipDrawable?,
    private val prevLevel: Int,
    private val newLevel: Float
) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animator: ValueAnimator) {
        val progress = animator.animatedValue as Float
        clipDrawable?.level = (prevLevel + (newLevel - prevLevel) * progress).toInt()
    }
}
