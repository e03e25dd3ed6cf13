package game.tiles.view

import android.animation.ValueAnimator

/**
 * tag 0 fades out the snowflake of a BombView target, so another target type throws
 * ClassCastException; any other tag does nothing (the season holders animate with their own
 * listener).
 */
class SwitchUpdateListener(
    private val target: Any,
    private val tag: Int
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        when (tag) {
            0 -> {
                val bombView = target as BombView
                bombView.snowflakeIcon.alpha = animation.animatedValue as Float
            }
        }
    }
}
