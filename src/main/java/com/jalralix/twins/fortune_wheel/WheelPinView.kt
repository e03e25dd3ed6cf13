/*
 * Shows the wheel's pin image and swings it once per tick. animatePin rotates the pin from its
 * current angle to -74 degrees and back to 0. A call made during a swing cancels the previous
 * animator, and detaching from the window stops any running swing.
 */
package com.jalralix.twins.fortune_wheel

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.appcompat.widget.AppCompatImageView
import animation.cancelAndClear
import kotlin.math.roundToLong
import tile.connect.matching.game.R

class WheelPinView : AppCompatImageView {

    constructor(context: Context) : this(context, null)

    constructor(
        context: Context,
        attrs: AttributeSet?
    ) : this(context, attrs, 0)

    constructor(
        context: Context,
        attrs: AttributeSet?,
        defAttr: Int
    ) : super(context, attrs, defAttr) {
        setImageResource(R.drawable.ic_wheel_pin)
    }

    private var tickAnimator: Animator? = null

    private val rotationDegrees = 74f

    fun animatePin() {
        // Cancelling first stops two animators from writing rotation at the same time.
        tickAnimator?.cancelAndClear()

        // The swing starts at the current angle, so a tick that interrupts a swing continues from
        // where the pin is.
        val animator = ValueAnimator.ofFloat(rotation, -rotationDegrees, 0f)
        // Scale the duration by the part of the swing still left from the current rotation
        val newDuration = ((-rotationDegrees - rotation) / -rotationDegrees * 150).roundToLong()
        animator.duration = newDuration
        animator.interpolator = AccelerateDecelerateInterpolator()
        animator.addUpdateListener {
            rotation = it.animatedValue as Float
        }
        animator.start()

        tickAnimator = animator
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        tickAnimator?.cancelAndClear()
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        pivotX = w / 2f
        // The pivot sits at the horizontal centre and above the vertical centre. For example,
        // h=276 puts it at y=100.
        pivotY = h / 2.76f
    }
}
