/*
 * Drives a SeasonDecorView from a ValueAnimator, copying the animated value into its progress on
 * every frame.
 */
package com.jalralix.twins.seasons

import android.animation.ValueAnimator

class SeasonDecorAnimatorListener(
    private val view: SeasonDecorView,
    private val season: Season
) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animator: ValueAnimator) {
        // The animator must produce Float values, or this cast throws.
        val progress = animator.animatedValue as Float
        // Switch to the new season halfway through the animation
        if (animator.animatedFraction >= 0.5f) {
            view.season = season
        }
        view.progress = progress
    }

}
