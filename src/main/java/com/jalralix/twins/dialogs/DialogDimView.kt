/*
 * Fades a view filled with a resource color in or out over 200 ms, hiding it when a fade-out
 * finishes. fade cancels any previous fade, then starts an ObjectAnimator on alpha with two
 * listeners. The first makes the view visible at the start alpha when the animation begins, and
 * the second sets it invisible once a fade-out ends.
 */
package com.jalralix.twins.dialogs

import android.animation.Animator
import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.animation.AccelerateInterpolator
import androidx.core.content.res.ResourcesCompat
import animation.cancelAndClear
import tile.connect.matching.game.R

class DialogDimView(context: Context, attrs: AttributeSet?) : View(context, attrs, 0) {

    /**
     * Current fade, kept so the next fade call can cancel it.
     */
    private var fadeAnimator: ObjectAnimator? = null
    private val fadeDuration: Long = 200
    var visible = false

    init {
        setBackgroundColor(ResourcesCompat.getColor(resources, R.color.dialog_window_bg_color, null))
        visibility = View.INVISIBLE
    }

    /**
     * A call made mid-fade restarts from the full start value rather than the current alpha; for
     * example, fading out during a fade-in jumps to alpha 1 first.
     */
    fun fade(fadeIn: Boolean) {
        fadeAnimator?.cancelAndClear()
        fadeAnimator = null


        val alphaFrom = if (fadeIn) 0f else 1f
        val alphaTo = if (fadeIn) 1f else 0f
        ObjectAnimator.ofFloat(this, ALPHA, alphaFrom, alphaTo).apply {
            duration = fadeDuration
            interpolator = AccelerateInterpolator()
            addListener(object : Animator.AnimatorListener {
                // Also runs for a fade-out, so the view is made visible at alpha 1 before fading.
                override fun onAnimationStart(animator: Animator) {
                    alpha = alphaFrom
                    visibility = View.VISIBLE
                }

                override fun onAnimationRepeat(animator: Animator) {
                }

                override fun onAnimationEnd(animator: Animator) {
                }

                override fun onAnimationCancel(animator: Animator) {
                }
            })
            addListener(FadeListener(fadeIn, this@DialogDimView))
            start()
        }.also {
            fadeAnimator = it
        }
    }

    private class FadeListener(
        val fadeIn: Boolean,
        val view: DialogDimView
    ) :
        Animator.AnimatorListener {
        override fun onAnimationStart(animator: Animator) {
        }

        override fun onAnimationRepeat(animator: Animator) {
        }

        /**
         * Only a fade-out ends by setting the view INVISIBLE, as it is after construction; a
         * fade-in leaves it visible.
         */
        override fun onAnimationEnd(animator: Animator) {
            if (!fadeIn) {
                view.visibility = View.INVISIBLE
            }
        }

        override fun onAnimationCancel(animator: Animator) {
        }
    }
}
