/*
 * Starts the booster burst for several boosters at once: when the watched animation starts, each
 * binding's boom view is shown and its frame animation started. Only the map's values are used;
 * keys are ignored.
 */
package com.jalralix.twins.box.view

import android.animation.Animator
import android.animation.Animator.AnimatorListener
import android.graphics.drawable.AnimationDrawable
import android.view.View
import com.jalralix.twins.databinding.ViewBoxBoosterBinding

class BoosterAnimationStartListener(private val bindings:Map<*, ViewBoxBoosterBinding>) : AnimatorListener {
    override fun onAnimationRepeat(animation: Animator) {}

    override fun onAnimationEnd(animation: Animator) {}

    override fun onAnimationCancel(animation: Animator) {}

    override fun onAnimationStart(animation: Animator) {
        // A boom whose drawable is null or not an AnimationDrawable is still made visible but has
        // nothing to start.
        bindings.values.forEach {
            it.boom.visibility = View.VISIBLE
            (it.boom.drawable as? AnimationDrawable)?.start()
        }

    }

}
