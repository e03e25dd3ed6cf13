/*
 * Shows progress toward the next chest as a clipped bar with a bird that slides along it. The host
 * sets currentLevel and maxLevel, then calls createProgressAnimatorSet, which animates the bar and
 * the bird from their current state to currentLevel + 1. A ProgressAnimationListener holding this
 * view is attached to that set. Whatever animator the caller stores in animator is cancelled on
 * detach. setChestLevel picks the small chest Lottie asset by tier.
 */
package com.jalralix.twins.chest.view

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.drawable.ClipDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import animation.cancelAndClear
import com.jalralix.twins.databinding.ViewChestProgressBinding
import progress.ProgressAnimationListener
import progress.ProgressUpdateListener
import tile.connect.matching.game.R

class LevelChestProgressView(context: Context, attrs: AttributeSet?) :
    FrameLayout(context, attrs) {
    val binding: ViewChestProgressBinding =
        ViewChestProgressBinding.inflate(LayoutInflater.from(context), this, true)

    val dividerWidth: Int =
        resources.getDimensionPixelSize(R.dimen.level_chest_progress_divider_width)
    val dividerHeight: Int =
        resources.getDimensionPixelSize(R.dimen.level_chest_progress_divider_height)
    private val birdMaxTranslation: Float =
        resources.getDimension(R.dimen.level_chest_bird_max_translation)

    /**
     * maxLevel is the divisor in createProgressAnimatorSet and calculateBirdTranslation, so it
     * needs a positive value before an animation is built.
     */
    var currentLevel: Int = INITIAL_VALUE
    var maxLevel: Int = INITIAL_VALUE

    var onChestOpenedListener: () -> Unit = {}

    var animator: Animator? = null

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()

        // This stops the stored animation so its updates no longer drive a view that has left the
        // window.
        animator?.cancelAndClear()
    }

    fun setChestLevel(level: Int) {
        val chestAnimation = when (level) {
            0 -> "lottie/chest/chest_small_silver.json"
            1 -> "lottie/chest/chest_small_gold.json"
            else -> "lottie/chest/chest_small_violette.json"
        }
        binding.chest.setAnimation(chestAnimation)
    }

    /**
     * Gives the bird's offset in pixels: 0 at level 0, the fixed max dimension when level equals
     * max, otherwise a proportional point on the bar's layout width minus half a divider. Example:
     * width 600, level 2, max 5 and divider 8 give 600*2/5 - 4 = 236.
     */
    fun calculateBirdTranslation(level: Int, max: Int): Float {
        return if (level == INITIAL_VALUE) {
            0f
        } else if (level == max) {
            birdMaxTranslation
        } else {
            (binding.progressBg.layoutParams.width * level).toFloat() / max - dividerWidth * 0.5f
        }
    }

    fun createProgressAnimatorSet(): AnimatorSet {
        val progressAnimator = ValueAnimator.ofFloat(0f, 1f)
        progressAnimator.startDelay = 433
        progressAnimator.duration = 1000
        progressAnimator.interpolator = LinearInterpolator()
        val clipDrawable = binding.progressBg.background as? ClipDrawable
        // Starting from the drawable's current level lets each animation continue where the last
        // one stopped; without a ClipDrawable background the listener gets null and a start of 0.
        val prevClipLevel: Int = clipDrawable?.level ?: 0
        // ClipDrawable levels range from 0 to 10000
        val newClipLevel = ((currentLevel + 1) * 10000).toFloat() / maxLevel
        progressAnimator.addUpdateListener(
            ProgressUpdateListener(
                clipDrawable,
                prevClipLevel,
                newClipLevel
            )
        )

        // The target is the next level, so reaching maxLevel uses birdMaxTranslation instead of
        // the proportional formula.
        val newBirdTranslationX =
            calculateBirdTranslation(currentLevel + 1, maxLevel)
        val birdAnimator = ObjectAnimator.ofFloat(
            binding.bird,
            TRANSLATION_X,
            binding.bird.translationX,
            newBirdTranslationX
        )
        // This uses the same delay, duration and linear interpolation as the progress animator, so
        // the bar and the bird move in step.
        birdAnimator.startDelay = 433
        birdAnimator.duration = 1000
        birdAnimator.interpolator = LinearInterpolator()

        val animatorSet = AnimatorSet()
        animatorSet.playTogether(progressAnimator, birdAnimator)
        animatorSet.addListener(ProgressAnimationListener(this))

        return animatorSet
    }

    companion object {
        private const val INITIAL_VALUE: Int = 0
    }

}
