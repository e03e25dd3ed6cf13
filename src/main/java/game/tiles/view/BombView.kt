/*
 * Shows a bomb icon with a hidden snowflake centered over it, and runs an endless scale pulse on
 * the bomb icon. startPulse records that pulsing was requested. onVisibilityChanged uses that
 * record to restart the pulse, without the pop-in, whenever the view becomes visible again, and
 * ends the pulse whenever the view is hidden. The view keeps one animator in animator, and every
 * start, hide or detach ends the previous one first. hideAnimator is only touched here to cancel
 * it on detach.
 */
package game.tiles.view

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.OvershootInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import animation.scaleAnimator
import tile.connect.matching.game.R

class BombView(context:Context): FrameLayout(context, null, 0) {
    val bombIcon: ImageView
    val snowflakeIcon: ImageView
    /**
     * Holds either the pulse alone or the pop-in followed by the pulse; it is null while nothing
     * runs.
     */
    internal var animator: Animator? = null
    /**
     * Set by the first startPulse and never cleared here, so even after cancelBombAnimation a
     * return to VISIBLE starts the pulse again.
     */
    internal var wasStarted = false

    fun startPulse(animated: Boolean) {
        // End rather than cancel, so an unfinished pop-in jumps to full scale before the
        // replacement starts.
        animator?.end()
        animator = null
        wasStarted = true

        val target = bombIcon
        val start = animated.takeIf { it }?.let {
            target.scaleAnimator(0.0f, 1.0f).apply {
                duration = 500
                interpolator = OvershootInterpolator()
                // Zero scale is applied up front so the icon is not shown at full size before the
                // pop-in's first frame.
                target.scaleX = 0.0f
                target.scaleY = 0.0f
            }
        }

        // Scales 1 to 1.16 and back to 1 over 1070 ms, repeating forever, so it stops only through
        // end or cancel.
        val pulse = target.scaleAnimator(1.0f, 1.16f, 1.0f).apply {
            duration = 1070
            repeatCount = ValueAnimator.INFINITE
            interpolator = AccelerateDecelerateInterpolator()
        }

        // The optional pop-in runs once before the endless pulse
        val local = start?.takeIf { true }?.let {
            AnimatorSet().apply { playSequentially(it, pulse) }
        } ?: pulse
        animator = local
        local.start()
    }

    /**
     * Stops the running pulse; a later visibility change may start it again.
     */
    fun cancelBombAnimation() {
        // Cancel leaves the icon at whatever scale the pulse had reached.
        animator?.cancel()
        animator = null
    }

    var hideAnimator: ValueAnimator? = null
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        animator?.end()
        animator = null

        hideAnimator?.cancel()
    }

    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)
        if (visibility == View.VISIBLE) {
            if (wasStarted) {
                startPulse(false)
            }
        } else {
            animator?.end()
            animator = null
        }
    }


    init {
        // Pixel offsets used as the left and top margins of the centered snowflake.
        val snowflakeX = resources.getDimensionPixelOffset(R.dimen.bomb_center_x_offset)
        val snowflakeY = resources.getDimensionPixelOffset(R.dimen.bomb_center_y_offset)

        val bombIcon = ImageView(context)
        bombIcon.setImageResource(R.drawable.ic_bomb)
        addView(bombIcon, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        this.bombIcon = bombIcon

        val snowflakeIcon = ImageView(context).also {
            it.setImageResource(R.drawable.snowflake)
            it.visibility = View.GONE

            addView(it, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER).apply {
                setMargins(snowflakeX, snowflakeY, 0, 0)
            })
        }
        this.snowflakeIcon = snowflakeIcon

        // With no outline provider the view has no outline and casts no elevation shadow.
        outlineProvider = null
    }
}
