/*
 * Base tool button that fills its views from a subclass binding, configures them from XML
 * attributes, and shows a booster count badge. Construction runs initBinding first, then attribute
 * parsing, which can call the subclass hook parseAttributes. A click plays the Lottie animation
 * and then runs onButtonClickListener. setupCounter remembers a pending amount, so the next
 * resolved positive amount pops the badge with a scale animation instead of simply showing it.
 */
package com.jalralix.twins.tools

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.content.res.TypedArray
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import app.booster2.BoosterAmount
import com.airbnb.lottie.LottieAnimationView
import logging.Logger
import tile.connect.matching.game.R

abstract class BaseToolButtonView(
    context: Context, attrs: AttributeSet?, defStyleAttr: Int
) : ConstraintLayout(context, attrs, defStyleAttr) {

    val inflater: LayoutInflater = LayoutInflater.from(context)

    /**
     * Runs from the base init block before any subclass property initializers. Implementations
     * must store the binding in a way that those initializers cannot later overwrite, and the
     * abstract view getters rely on it from this point on.
     */
    abstract fun initBinding()
    abstract val imgAnimation: LottieAnimationView?
    abstract val btnFrame: View
    abstract val badgeCounter: TextView
    abstract val badgeRefill: TextView?
    abstract val adBadge: TextView?

    var isAdBadgeVisible: Boolean = false
        set(value) {
            // GONE rather than INVISIBLE, so a hidden badge takes up no layout space. The flag is
            // stored even when adBadge is null.
            val visibility = if (value) View.VISIBLE else View.GONE
            adBadge?.visibility = visibility
            field = value
        }

    private var badgeAnimator: Animator?=null

    var onButtonClickListener: () -> Unit = {
        Logger.log("Tool: no click listener")
    }

    /**
     * Set by a pending amount and cleared by the next non-pending one. It decides whether that
     * next amount is animated.
     */
    private var isCounterAnimationRequired = false

    init {
        // The binding must exist before initAttributes, because attribute values are written into
        // btnFrame and imgAnimation.
        initBinding()
        if (attrs != null) {
            initAttributes(attrs, defStyleAttr)
        }
        setOnClickListener {
            playAnimation()
            onButtonClickListener.invoke()
        }
        // Lets children draw outside this view's bounds, such as the badge when it is scaled up to
        // 1.3.
        clipChildren = false
    }

    private fun setupImageCircle(drawable: Drawable) {
        btnFrame.background = drawable
    }

    private fun setImageAnimation(animation: String) {
        imgAnimation?.setAnimation(animation)
    }

    open fun parseAttributes(typedArray: TypedArray) {

    }

    private fun initAttributes(attrs: AttributeSet, defStyleAttr: Int) {
        context.obtainStyledAttributes(attrs, R.styleable.BaseToolButtonView, defStyleAttr, 0)
            .apply {

                // index 1: frame background drawable
                getDrawable(1)?.let {
                    setupImageCircle(it)
                }

                // index 0: Lottie animation asset
                getString(0)?.let {
                    setImageAnimation(it)
                }

                // Runs before recycle, so subclasses must read the TypedArray right away and must
                // not keep it.
                parseAttributes(this)

                recycle()
            }
    }

    private fun playAnimation() {
        imgAnimation?.playAnimation()
    }

    /**
     * Example: a pending amount sets the flag and returns with the views unchanged. If the next
     * amount is 3, the badge animates to "3". If it is 0 instead, the flag is cleared and the
     * refill badge is shown. A later 5 with no pending amount in between just sets the text to "5"
     * and does not animate.
     */
    fun setupCounter(amount: BoosterAmount, isAdMode: Boolean = false) {

        if (amount.isPending) {
            isCounterAnimationRequired = true
            return
        }

        val counter = amount.amount
        val wasCount = isCounterAnimationRequired

        isCounterAnimationRequired = false

        if (wasCount && counter > 0) {
            animateCounter(amount)
            return
        }

        // Ends any running pop first, so its scale settles before the badge views are switched.
        cancelBadgeAnimator()
        val hasCounter = counter > 0
        if (hasCounter) {
            badgeCounter.text = counter.toString()
        }
        badgeRefill?.isVisible = !hasCounter
        badgeCounter.isVisible = hasCounter

        // The refill badge shows "+1" with side padding in ad mode and "+" with no side padding
        // otherwise. Text and padding are only rewritten when the text actually changes.
        badgeRefill?.apply {
            if (visibility == View.VISIBLE) {
                val newText = if (isAdMode) "+1" else "+"
                if(text != newText) {
                    text = newText

                    val padding = if (isAdMode) {
                        resources.getDimensionPixelOffset(R.dimen.badge_refill_padding)
                    } else {
                        0
                    }


                    setPadding(padding,
                        paddingTop,
                        padding, paddingBottom)
                }
            }
        }

    }

    private fun animateCounter(amount: BoosterAmount) {

        cancelBadgeAnimator()

        val counterView = badgeCounter
        counterView.isVisible = true
        badgeRefill?.isVisible = false
        counterView.text = amount.amount.toString()

        // Five keyframes over 1000 ms with a linear interpolator give four 250 ms steps: 1 → 1.3 →
        // 0.9 → 1.3 → 1.
        val patternAnimator = ValueAnimator.ofFloat(1f, 1.3f, 0.9f, 1.3f, 1f)
        patternAnimator.duration = 1000
        patternAnimator.interpolator = LinearInterpolator()
        patternAnimator.addUpdateListener {
            val scale = it.animatedValue as Float
            counterView.scaleX = scale
            counterView.scaleY = scale
        }
        patternAnimator.start()
        badgeAnimator = patternAnimator
    }

    private fun cancelBadgeAnimator() {
        // end() jumps the animator to its final value of 1f, so the badge is not left partly
        // scaled.
        badgeAnimator?.end()
        badgeAnimator = null
    }

}
