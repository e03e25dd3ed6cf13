/*
 * Wraps the inflated wheel layout in a ConstraintLayout and surrounds it with a ring of blinking
 * LED images. It forwards item, selection, pin and rotation calls to the inner wheel and pin
 * views. The LEDs are created once and placed with circular constraints. They are placed again
 * whenever the size changes, because their radius comes from the measured width of ledsRegion.
 * Styled attributes are read once and passed to the wheel view, and the LEDs blink only while the
 * view is attached to a window.
 */
package com.jalralix.twins.fortune_wheel

import android.content.Context
import android.graphics.drawable.AnimationDrawable
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.doOnLayout
import tile.connect.matching.game.R
import com.jalralix.twins.databinding.ViewFortuneWheelBinding

class FortuneWheelView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val binding: ViewFortuneWheelBinding
    private val ledViews = mutableListOf<ImageView>()
    private val whiteLed = ContextCompat.getDrawable(context, tile.connect.matching.game.R.drawable.white_led)!!
    private val yellowLed = ContextCompat.getDrawable(context, tile.connect.matching.game.R.drawable.yellow_led)!!

    init {

        binding = ViewFortuneWheelBinding.inflate(LayoutInflater.from(context), this)

        // Even and odd LEDs start on opposite colors, so neighbouring LEDs always show different
        // colors as they blink.
        repeat(27) {
            val view = ImageView(context).apply {
                id = generateViewId()
                setImageDrawable(
                        if (it % 2 == 0)
                            createLedBg(whiteLed, yellowLed)
                        else
                            createLedBg(yellowLed, whiteLed)
                )
            }
            // Inserting before the last child keeps the last inflated child drawn above every LED.
            addView(view, childCount - 1, createLedParams(it))
            ledViews += view
        }


        // Attributes are read by raw index, from 0 to 4, and each falls back to a dimen resource
        // or 0.65f when it is not set.
        val a = context.obtainStyledAttributes(attrs, R.styleable.FortuneWheelView, defStyleAttr, 0)
        val wheelItemAmountTextSize = a.getDimensionPixelSize(0, resources.getDimensionPixelSize(tile.connect.matching.game.R.dimen.fortune_wheel_item_amount_size))

        val wheelItemAmountMargins = a.getDimension(2, resources.getDimension(tile.connect.matching.game.R.dimen.fortune_wheel_item_amount_text_size))

        val wheelItemSize = a.getDimensionPixelSize(1, resources.getDimensionPixelSize(tile.connect.matching.game.R.dimen.wheel_item_default_margins))

        val wheelItemAmountIconAlpha = a.getFloat(4,0.65f)

        val wheelItemPadding = a.getDimensionPixelSize(3, resources.getDimensionPixelSize(tile.connect.matching.game.R.dimen.wheel_item_default_paddings))

        binding.wheelView.updateWheelItemParams(
                wheelItemAmountTextSize,
                wheelItemAmountMargins,
                wheelItemSize,
                wheelItemAmountIconAlpha,
                wheelItemPadding
        )

        // The TypedArray must be recycled after its last read, and no reads may follow this call.
        a.recycle()

        // Lets children draw outside their own bounds instead of being clipped.
        this.clipChildren = false
    }

    fun setWheelItems(wheelItems: List<WheelItem>) {
        binding.wheelView.wheelItems = wheelItems
    }

    fun doOnWheelItemSelected(action: (WheelItem) -> Unit) {
        binding.wheelView.doOnWheelItemSelected(action)
    }

    fun doOnWheelTouchPin(action: () -> Unit) {
        binding.wheelView.doOnWheelTouchPin(action)
    }

    fun animatePin() {
        binding.wheelPin.animatePin()
    }

    fun rotateWheelToTarget(target: WheelItem) {
        binding.wheelView.rotateWheelToTarget(target)
    }

    private fun createLedParams(position: Int): LayoutParams {
        return LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT).apply {
            // The radius computed here is 0 before the first layout because ledsRegion has no
            // width yet; updateLedParams corrects it once the size is known.
            circleAngle = calculateLedAngle(position)
            circleConstraint = R.id.center
            circleRadius = calculateLedRadius()
        }
    }

    /**
     * Each step is 360/26 ≈ 13.85°, so position 13 lands at 180°.
     */
    private fun calculateLedAngle(position: Int) = position * LED_ANGLE_RATIO


    private fun calculateLedRadius(): Int {
        // A ledsRegion 600 px wide gives a 300 px radius.
        return binding.ledsRegion.width / 2
    }

    // Two-frame looping animation that makes an LED blink between both colors
    private fun createLedBg(startedDrawable: Drawable, finalDrawable: Drawable): AnimationDrawable {
        return AnimationDrawable().apply {
            // Each frame lasts 250 ms, so an LED changes color every 250 ms and repeats every 500
            // ms.
            addFrame(startedDrawable, LED_BG_SWITCH_DURATION_MS)
            addFrame(finalDrawable, LED_BG_SWITCH_DURATION_MS)
            isOneShot = false
        }
    }

    private fun startLedAnimation() {
        ledViews.forEach {
            (it.drawable as? AnimationDrawable)?.start()
        }
    }

    private fun stopLedAnimation() {
        ledViews.forEach {
            (it.drawable as? AnimationDrawable)?.stop()
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        updateLedParams()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Blinking runs only while the view is attached, and stopLedAnimation halts it on detach.
        startLedAnimation()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        stopLedAnimation()
    }

    private fun updateLedParams() {
        // The constraints are applied now only when the layout is settled, because the radius
        // depends on the current width of ledsRegion.
        if (ViewCompat.isLaidOut(this) && !isLayoutRequested) {
            ConstraintSet().apply {
                // Cloning copies every child's current constraints, so applyTo changes only the
                // LED circle constraints and leaves the rest as it was.
                clone(this@FortuneWheelView)

                ledViews.forEachIndexed { index, child ->
                    constrainCircle(
                            child.id,
                            tile.connect.matching.game.R.id.centerView,
                            calculateLedRadius(),
                            calculateLedAngle(index)
                    )
                }

                applyTo(this@FortuneWheelView)
            }
        } else {
            // Otherwise the same update waits until the next layout, when ledsRegion has a real
            // width.
            doOnLayout {
                ConstraintSet().apply {
                    clone(this@FortuneWheelView)

                    ledViews.forEachIndexed { index, child ->
                        constrainCircle(
                                child.id,
                                tile.connect.matching.game.R.id.centerView,
                                calculateLedRadius(),
                                calculateLedAngle(index)
                        )
                    }

                    applyTo(this@FortuneWheelView)
                }
            }
        }
    }

    companion object {
        private const val LED_ANGLE_RATIO = 360 / 26f
        private const val LED_BG_SWITCH_DURATION_MS = 250
    }

}
