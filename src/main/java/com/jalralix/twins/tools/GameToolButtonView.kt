/*
 * A compound button that inflates its layout into itself, takes its background, title and
 * animation name from XML attributes, and plays that animation before calling
 * `onButtonClickListener` on each click. `setupCounter` chooses between a numeric counter badge
 * and a refill badge. `isCounterAnimationRequired` is set by a pending amount and cleared by the
 * next settled one, which gets a scale pulse if it has items. `badgeAnimator` holds that pulse so
 * any later update can end it first.
 */
package com.jalralix.twins.tools

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.animation.LinearInterpolator
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isGone
import app.booster2.BoosterAmount
import com.jalralix.twins.databinding.ViewGameToolButtonBinding
import logging.Logger
import tile.connect.matching.game.R

class GameToolButtonView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attributeSet, defStyleAttr) {

    private val inflater: LayoutInflater = LayoutInflater.from(context)
    private val binding: ViewGameToolButtonBinding =
        ViewGameToolButtonBinding.inflate(inflater, this)

    /**
     * The default logs the click instead of silently ignoring it.
     */
    var onButtonClickListener: () -> Unit = NoClickListener

    private var badgeAnimator: Animator? = null

    private var isCounterAnimationRequired: Boolean = false

    init {
        if (attributeSet != null) {
            initAttributes(attributeSet, defStyleAttr)
        }

        setOnClickListener {
            playAnimation()
            onButtonClickListener()
        }
    }

    private fun animateCounter(amount: BoosterAmount) {
        // `end()` jumps the pulse to its last value of 1f, so the badge is not left scaled when
        // the next update starts.
        cancelBadgeAnimator()

        binding.badgeCounter.isGone = false
        binding.badgeRefill.isGone = true

        binding.badgeCounter.text = amount.amount.toString()

        // With 1000 ms split linearly across four segments, each step takes 250 ms: 1 to 1.3, then
        // 0.9, then 1.3, then back to 1.
        badgeAnimator = ValueAnimator.ofFloat(1f, 1.3f, 0.9f, 1.3f, 1f).apply {
            duration = 1000L
            interpolator = LinearInterpolator()
            addUpdateListener { animation ->
                val scale = animation.animatedValue as Float
                binding.badgeCounter.scaleX = scale
                binding.badgeCounter.scaleY = scale
            }
        }

        badgeAnimator?.start()
    }

    private fun cancelBadgeAnimator() {
        badgeAnimator?.let {
            it.end()
            badgeAnimator = null
        }
    }

    private fun initAttributes(attributeSet: AttributeSet, defStyleAttr: Int) {
        // Attribute indices within R.styleable.GameToolButtonView
        context.obtainStyledAttributes(attributeSet, R.styleable.GameToolButtonView, defStyleAttr, 0).apply {
            getDrawable(1)?.let {
                setDrawable(it)
            }
            getText(2)?.let {
                setTitle(it)
            }
            // Attributes that are absent return null and leave the inflated layout untouched.
            getString(0)?.let {
                setAnimation(it)
            }
            // The TypedArray is only recycled after all three reads.
            recycle()
        }
    }

    private fun playAnimation() {
        binding.imgAnimation.playAnimation()
    }

    private fun setAnimation(animation: String) {
        binding.imgAnimation.setAnimation(animation)
    }

    private fun setDrawable(drawable: Drawable) {
        binding.btnFrame.background = drawable
    }

    private fun setTitle(title: CharSequence) {
        binding.btnTitle.text = title
    }

    /**
     * A pending amount leaves the badges unchanged. It only flags that the next settled amount with
     * items gets the pulse animation.
     */
    fun setupCounter(amount: BoosterAmount) {
        if (amount.isPending) {
            isCounterAnimationRequired = true
            return
        }
        // The pulse plays only right after a pending state. Any settled update clears the flag
        // below.
        if (isCounterAnimationRequired && amount.amount > 0) {
            animateCounter(amount)
        } else {
            cancelBadgeAnimator()
            val hasItems = amount.amount > 0

            // At zero the counter keeps its old text, but the next line hides it.
            if (hasItems) {
                binding.badgeCounter.text = amount.amount.toString()
            }
            binding.badgeRefill.isGone = hasItems
            binding.badgeCounter.isGone = !hasItems
        }
        // This is reached whether or not the pulse ran, so a pulse needs a fresh pending state.
        isCounterAnimationRequired = false
    }

    /**
     * A singleton function value, so every view without a listener shares one instance.
     */
    object NoClickListener : () -> Unit {
        override fun invoke() {
            Logger.log("Tool: no click listener")
        }
    }
}
