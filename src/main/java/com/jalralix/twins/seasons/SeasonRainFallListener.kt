/*
 * Cleans up one rain drop when its fall ends: it takes the animator and drop out of the view's
 * lists and removes the image view.
 */
package com.jalralix.twins.seasons

import android.animation.Animator
import android.widget.ImageView

internal class SeasonRainFallListener(
    private val view: SeasonRainView,
    private val item: SeasonRainView.RainDrop,
    private val imageView: ImageView
) : Animator.AnimatorListener {

    /**
     * Android calls onAnimationEnd after a cancel too, so cleanup runs there.
     */
    override fun onAnimationCancel(animation: Animator) {}

    override fun onAnimationEnd(animation: Animator) {
        view.animators.remove(animation)
        view.drops.remove(item)
        view.removeView(imageView)
    }

    override fun onAnimationRepeat(animation: Animator) {}

    override fun onAnimationStart(animation: Animator) {}

}
