package com.jalralix.twins.game.view.timer

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Rect
import android.graphics.RectF
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import bomb.TimerInfo
import tile.connect.matching.game.R
import ui.animation.AnimationUpdateHandler

/**
 * Level timer shown above the board: the remaining time as m:ss, and a frost layer that fades in
 * and out as the timer is frozen and unfrozen. Flying freeze/ticker effects aim at
 * [snowflakedViewBounds].
 */
class GameTimerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val timeText = TextView(context).apply {
        gravity = Gravity.CENTER
        setTextColor(ContextCompat.getColor(context, R.color.button_text))
    }

    private val frostView = View(context).apply {
        setBackgroundColor(FROST_COLOR)
        alpha = 0f
    }

    private var freezeAnimator: ValueAnimator? = null

    init {
        addView(frostView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        addView(timeText, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
    }

    fun handleTimerInfo(timerInfo: TimerInfo) {
        val seconds = (timerInfo.time / 1000L).coerceAtLeast(0L)
        timeText.text = String.format("%d:%02d", seconds / 60, seconds % 60)
    }

    /**
     * Bounds of the timer in its parent's coordinates: on the game screen that is the screen's
     * root, where the flying freeze/ticker effects start from.
     */
    fun snowflakedViewBounds(): RectF {
        val rect = Rect()
        getDrawingRect(rect)
        (parent as? ViewGroup)?.offsetDescendantRectToMyCoords(this, rect)
        return RectF(rect)
    }

    /** Frosts the timer while the freeze booster holds it. */
    fun freeze() {
        animateFrost(1f)
    }

    fun unfreeze() {
        animateFrost(0f)
    }

    private fun animateFrost(target: Float) {
        freezeAnimator?.cancel()
        val animator = ValueAnimator.ofFloat(frostView.alpha, target)
        animator.duration = FROST_DURATION
        animator.addUpdateListener(AnimationUpdateHandler(this, AnimationUpdateHandler.TYPE_FREEZE_ALPHA))
        freezeAnimator = animator
        animator.start()
    }

    /** A short pulse of the time when time is added. */
    fun startRefillAnimation() {
        timeText.animate().cancel()
        timeText.scaleX = REFILL_SCALE
        timeText.scaleY = REFILL_SCALE
        timeText.animate().scaleX(1f).scaleY(1f).setDuration(REFILL_DURATION).start()
    }

    companion object {
        private const val FROST_COLOR = 0x8099D9EA.toInt()
        private const val FROST_DURATION = 200L
        private const val REFILL_SCALE = 1.3f
        private const val REFILL_DURATION = 300L

        @JvmStatic
        fun onFreezeAlphaUpdate(view: GameTimerView, animation: ValueAnimator) {
            view.frostView.alpha = animation.animatedValue as Float
        }
    }
}
