/*
 * Runs a hammer that jumps in a loop. startJump stores the flash view, can pop the hammer in from
 * scale 0, and posts a jump on a main-thread handler 4000 ms later. Each jump plays scale, a full
 * rotation and an arc movement together, and flashes the flash view while it runs. When the jump
 * ends, the flash stops and the next jump is posted. Hiding or detaching the view cancels the
 * running animator and pending jumps and resets all transforms. Becoming visible again posts a
 * jump only while jumping is enabled, and stopJump turns the loop off.
 */
package com.jalralix.twins.game.view.field.tile

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.OvershootInterpolator
import androidx.appcompat.widget.AppCompatImageView
import animation.cancelAndClear
import animation.scaleAnimator
import tile.connect.matching.game.R

class HammerView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {

    /**
     * Holds either the appearance animator or the current jump set, so stopJumpAnimator can cancel
     * whichever is running.
     */
    private var animator: Animator? = null
    private val jumpHandler = Handler(Looper.getMainLooper())
    private var flashView: HammerFlashView? = null
    /**
     * Blocks repeated startJump calls and decides whether becoming visible restarts the loop.
     */
    private var isJumpEnabled = false

    init {
        setImageResource(R.drawable.ic_hammer)
        outlineProvider = null
    }

    private fun cancelScheduledJump() {
        // A null token removes every pending runnable and message on this handler, including all
        // queued jumps.
        jumpHandler.removeCallbacksAndMessages(null)
    }

    private fun scheduleJump() {
        // Each call adds one more delayed jump; jumps already queued stay until
        // cancelScheduledJump runs.
        jumpHandler.postDelayed(object : Runnable {
            override fun run() {
                startJumpAnimator()
            }
        }, 4000L)
    }

    private fun startAppearanceAnimator() {
        scaleX = 0f
        scaleY = 0f
        scaleAnimator(0f, 1f).also { animator ->
            animator.duration = 500L
            animator.interpolator = OvershootInterpolator()
            animator.start()
            animator.addListener(object : Animator.AnimatorListener {
                override fun onAnimationRepeat(animation: Animator) {
                    // no-op
                }

                override fun onAnimationEnd(animation: Animator) {
                    // Clears the field only if it still holds this animator, so a jump set stored
                    // meanwhile is kept.
                    if (this@HammerView.animator == animation) {
                        this@HammerView.animator = null
                    }
                }

                override fun onAnimationCancel(animation: Animator) {
                    // no-op
                }

                override fun onAnimationStart(animation: Animator) {
                    // no-op
                }
            })

            this.animator = animator
        }
    }

    private fun startJumpAnimator() {
        // The pivot sits at 60% of the width and 75% of the height. A 100×100 view therefore
        // rotates and scales around (60, 75).
        pivotX = this.width * 0.6F
        pivotY = this.height * 0.75F

        val scale = scaleAnimator(1f, 0.9f, 1.2f, 1f)
        val rotate = ObjectAnimator.ofFloat(this, View.ROTATION, 0f, 360f)
        val jump = ValueAnimator.ofFloat(0f, 1f).also {
            it.interpolator = AccelerateDecelerateInterpolator()
            it.addUpdateListener { animator -> onJumpUpdate(this, animator) }
        }

        AnimatorSet().also { animator ->
            animator.duration = 880L
            // An AnimatorSet interpolator is also pushed to its children, so all three share this
            // easing.
            animator.interpolator = AccelerateDecelerateInterpolator()
            animator.playTogether(
                    scale,
                    rotate,
                    jump
            )
            animator.addListener(object : Animator.AnimatorListener {
                override fun onAnimationRepeat(animation: Animator) {
                    // no-op
                }

                override fun onAnimationEnd(animation: Animator) {
                    // no-op
                }

                override fun onAnimationCancel(animation: Animator) {
                    // no-op
                }

                override fun onAnimationStart(animation: Animator) {
                    flashView?.flash()
                }
            })

            animator.addListener(object : Animator.AnimatorListener {
                override fun onAnimationRepeat(animation: Animator) {
                    // no-op
                }

                // Ending a jump posts the next one 4000 ms later, which keeps the loop going until
                // the jump is cancelled.
                override fun onAnimationEnd(animation: Animator) {
                    flashView?.stopFlash()
                    scheduleJump()
                }

                override fun onAnimationCancel(animation: Animator) {
                    // no-op
                }

                override fun onAnimationStart(animation: Animator) {
                    // no-op
                }
            })


            animator.start()
            this.animator = animator
        }
    }

    private fun stopJumpAnimator() {
        animator?.cancelAndClear()
        animator = null
        flashView?.stopFlash()
        // Returns rotation, offset and scale to rest so the hammer does not stay frozen mid-jump.
        rotation = 0F
        translationX = 0F
        translationY = 0F
        scaleX = 1F
        scaleY = 1F
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        stopJumpAnimator()
        cancelScheduledJump()
    }

    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)
        // The visibility here can come from this view or an ancestor, so hiding a parent also
        // stops the loop.
        if (visibility == View.VISIBLE) {
            if (isJumpEnabled) {
                scheduleJump()
            }
        } else {
            stopJumpAnimator()
            cancelScheduledJump()
        }
    }

    fun startJump(flashView: HammerFlashView, animate: Boolean = true) {
        // Later calls are ignored until stopJump runs, and the first flash view stays in use.
        if (isJumpEnabled) {
            return
        }

        this.flashView = flashView
        isJumpEnabled = true

        // With animate false, the hammer keeps its current scale and waits for the first jump
        // without a pop-in.
        if (animate) {
            startAppearanceAnimator()
        }

        scheduleJump()
    }

    fun stopJump() {
        isJumpEnabled = false
        cancelScheduledJump()
        stopJumpAnimator()
    }

    companion object {
        // rises during the first half of the jump and falls back during the second
        private fun onJumpUpdate(view: HammerView, animator: ValueAnimator) {
            val value = animator.animatedFraction.let {
                // The fraction folds into a triangle that peaks at 0.5: 0.25 and 0.75 both give
                // 0.25. On a 100×100 view the peak offset is (27.5, −75), and the view is back at
                // (0, 0) when the jump ends.
                if (it <= 0.5F) it else 1 - it
            }
            view.translationX = view.width * 0.55F * value
            view.translationY = -view.height * 1.5F * value
        }
    }

}
