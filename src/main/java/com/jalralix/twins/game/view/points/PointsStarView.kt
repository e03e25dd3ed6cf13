/*
 * Plays a star burst that scales and spins together. Each startStarAnimation cancels any running
 * set and builds a new one from the star's current scale and rotation, so a restart continues from
 * wherever the star was interrupted. The scale rises to 2.12 and settles at 1, and the rotation
 * goes to just short of a full turn and then snaps to 0. The stored animator is cleared when the
 * set ends or the view is detached.
 */
package com.jalralix.twins.game.view.points

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.DecelerateInterpolator
import androidx.appcompat.widget.AppCompatImageView
import animation.cancelAndClear
import tile.connect.matching.game.R

class PointsStarView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {

    private var animator: Animator? = null

    init {
        setImageResource(R.drawable.ic_star)
    }

    private fun buildAnimator(delay: Long, continuous: Boolean): Animator {
        // Starting from the current scaleX avoids a jump in size when a running burst is replaced.
        // The delay lengthens the duration rather than postponing the start, so a delay of 300
        // gives 800 ms.
        val scaleAnimator = ValueAnimator.ofFloat(scaleX, 2.12F, 1F).let { animator ->
            animator.duration = delay + 500L
            animator.interpolator =
                    if (continuous) DecelerateInterpolator() else AccelerateDecelerateInterpolator()
            animator.addUpdateListener { onScaleUpdate(this, it) }
            animator
        }

        val rotateAnimator = ObjectAnimator.ofFloat(this, ROTATION, rotation, 359.99f).let { animator ->
            animator.duration = delay + 500L
            animator.interpolator =
                    if (continuous) DecelerateInterpolator() else AccelerateDecelerateInterpolator()
            animator.addListener(object : Animator.AnimatorListener {
                override fun onAnimationRepeat(animation: Animator) {
                    // no-op
                }

                override fun onAnimationEnd(animation: Animator) {
                    // Resetting to 0 after ending at 359.99 degrees looks the same on screen, and
                    // the next burst then starts from a small angle.
                    rotation = 0F
                }

                override fun onAnimationCancel(animation: Animator) {
                    // no-op
                }

                override fun onAnimationStart(animation: Animator) {
                    // no-op
                }
            })
            animator
        }

        return AnimatorSet().also {
            it.playTogether(
                    scaleAnimator,
                    rotateAnimator
            )
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        animator?.cancelAndClear()
        animator = null
    }

    fun startStarAnimation(delay: Long) {
        animator?.cancelAndClear()
        animator = buildAnimator(
                delay,
                animator != null
        )
        animator?.addListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(animation: Animator) {
                // no-op
            }

            override fun onAnimationEnd(animation: Animator) {
                // Clearing the field makes the next start count as a fresh burst, not a continuous
                // one.
                animator = null
            }

            override fun onAnimationCancel(animation: Animator) {
                // no-op
            }

            override fun onAnimationStart(animation: Animator) {
                // no-op
            }
        })
        animator?.start()
    }

    companion object {
        fun onScaleUpdate(view: PointsStarView, animator: ValueAnimator) {
            // The value is cast to Float because the animator was built with ofFloat. Scale moves
            // from its start value up to 2.12 and back to 1.
            val value = animator.animatedValue as Float
            view.scaleX = value
            view.scaleY = value
        }
    }

}
