/*
 * Shows a bomb icon with a looping pulse animation, and a snowflake icon layered over it that can
 * be faded out. showBomb can pop the icon in and then chains an endless pulse; hide and
 * stopAnimation end that animation. The shown flag lets onVisibilityChanged restart the pulse,
 * without the pop-in, whenever the view becomes visible again. The snowflake starts GONE, sits at
 * the center shifted by the bomb_center offsets, and fadeOutSnowflake lowers its alpha before
 * removing it from layout. Both animators are stopped when the view leaves the window.
 */
package com.jalralix.twins.game.view.field.tile

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.DecelerateInterpolator
import android.view.animation.OvershootInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import tile.connect.matching.game.R
import u5.ViewAnimations

internal class BombView
@JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val bombIcon: ImageView = createBombIcon()
    private val centerOffsetX = resources.getDimensionPixelOffset(R.dimen.bomb_center_x_offset)

    private val centerOffsetY = resources.getDimensionPixelOffset(R.dimen.bomb_center_y_offset)
    // Declaration order matters here. The offsets must be initialized before createSnowflakeIcon
    // reads them for its margins, and the snowflake, added after the bomb, is drawn above it.
    private val snowflakeIcon: ImageView = createSnowflakeIcon()
    private var hideAnimator: Animator? = null
    private var showAnimator: Animator? = null
    private var shown: Boolean = false

    init {
        // A null outline provider gives the view no outline, so it casts no elevation shadow.
        outlineProvider = null
    }

    private fun createBombIcon(): ImageView {
        val icon = ImageView(context)
        icon.setImageResource(R.drawable.ic_bomb)
        // Without gravity the bomb sits at the frame's top-left corner.
        addView(icon, FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        return icon
    }

    private fun createSnowflakeIcon(): ImageView {
        val icon = ImageView(context)
        icon.setImageResource(R.drawable.snowflake)
        icon.visibility = View.GONE
        val params = LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER)
        // With Gravity.CENTER, the left and top margins shift the snowflake from the frame's
        // center by the two offsets.
        params.setMargins(centerOffsetX, centerOffsetY, 0, 0)
        addView(icon, params)
        return icon
    }


    fun showBomb(animated: Boolean = true) {
        // Ending any running animation first keeps two animators from driving the icon's scale at
        // the same time.
        stopAnimation()
        shown = true


        val showAnimator = if (animated) {
            ViewAnimations.scaleAnimator(bombIcon, 0f, 1f).apply {
                duration = 500
                interpolator = OvershootInterpolator()
                // Scale is zeroed before start so the icon does not flash at full size before the
                // pop-in's first frame.
                bombIcon.scaleX = 0f
                bombIcon.scaleY = 0f
            }
        } else {
            null
        }

        // Pulses from 1 to 1.16 and back over 1070 ms and repeats until ended. For example, a 100
        // px icon peaks near 116 px.
        val bombAnimator = ViewAnimations.scaleAnimator(bombIcon, 1f, 1.16f, 1f).apply {
            duration = 1070L
            repeatCount = ObjectAnimator.INFINITE
            interpolator = AccelerateDecelerateInterpolator()
        }

        // When animated, the one-time pop-in and the pulse play in sequence inside one
        // AnimatorSet, so ending the set stops both. Otherwise the pulse runs alone.
        this.showAnimator = if (showAnimator != null) {
            AnimatorSet().apply {
                playSequentially(
                        showAnimator,
                        bombAnimator
                )
            }
        } else {
            bombAnimator
        }

        this.showAnimator?.start()
    }

    fun hide() {
        stopAnimation()
        shown = false
    }

    private fun stopAnimation() {
        // end() rather than cancel() moves the animator to its final values before it is dropped.
        showAnimator?.end()
        showAnimator = null
    }

    fun fadeOutSnowflake() {
        hideAnimator?.cancel()
        // Alpha runs from 1 to 0 over 200 ms. A second call cancels the running fade and starts a
        // new one from full alpha.
        hideAnimator = ValueAnimator.ofFloat(1.0f, 0.0f).apply {
            interpolator = DecelerateInterpolator()
            duration = 200L
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationRepeat(animation: Animator?) = Unit
                override fun onAnimationEnd(animation: Animator?) {
                    // The icon leaves layout only once the fade finishes.
                    snowflakeIcon.visibility = View.GONE
                }

                override fun onAnimationCancel(animation: Animator?) = Unit

                override fun onAnimationStart(animation: Animator?) = Unit
            })
            addUpdateListener { snowflakeIcon.alpha = it.animatedValue as Float }
        }

        hideAnimator?.start()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        stopAnimation()
        hideAnimator?.cancel()
    }

    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)

        // Becoming VISIBLE restarts only the pulse, because showBomb(false) skips the pop-in. Any
        // other visibility ends the animation but keeps shown, so the pulse can resume later.
        if (visibility == View.VISIBLE) {
            if (shown) {
                showBomb(false)
            }
        } else {
            stopAnimation()
        }
    }
}
