package game.tiles.view

import android.animation.ValueAnimator
import com.jalralix.twins.seasons.SeasonsAdapter

/**
 * tag selects how target is cast, so a target of the wrong type for its tag throws
 * ClassCastException.
 */
class SwitchUpdateListener(
    private val target: Any,
    private val tag: Int
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        when (tag) {
            0 -> {
                val bombView = target as BombView
                bombView.snowflakeIcon.alpha = animation.animatedFraction
            }

            else -> {
                SeasonsAdapter.SeasonHolder.onAnimationFrame(target as SeasonsAdapter.SeasonHolder, animation)
            }
        }
    }
}
