/*
 * Moves a hammer view by a share of a fixed offset on every animation frame.
 */
package app.animation3

import android.animation.ValueAnimator
import com.jalralix.twins.game.view.field.tile.HammerView

internal class HammerTranslateUpdateListener(
    val hammer: HammerView,
    val dx: Int,
    val dy: Int
) : ValueAnimator.AnimatorUpdateListener {
	override fun onAnimationUpdate(animation: ValueAnimator) {
		// Uses the fraction, not the animated value: fraction 0.5 with dx 40 gives translationX
		// 20.
		val fraction = animation.animatedFraction
		val moveX = dx * fraction
		val moveY = dy * fraction
		val hammerInner = hammer
		hammerInner.apply {
			translationX = moveX
		}
		hammerInner.apply {
			translationY = moveY
		}
	}
}
