/*
 * Builds a burst of small icons that pop out of the freeze or ticker button, grow and then shrink,
 * and fly along a curve into a target rectangle. createFlyingAnimation adds six icons to the
 * effect view. It then places every view stored under key 0 of its flyingViews at the button's
 * centre. Each of those views gets grow, shrink and flight animators, staggered by 100 ms. All of
 * them are combined into one set, which is returned unstarted.
 */
package app.animation3

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.graphics.Path
import android.graphics.PointF
import android.graphics.Rect
import android.graphics.RectF
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import com.jalralix.twins.game.view.effects.TimeAnimationType
import com.jalralix.twins.game.view.effects.TimeAnimationView
import tile.connect.matching.game.R

object TimeAnimations {

	fun createFlyingAnimation(
		effectType: TimeAnimationType,
		timeAnimationView: TimeAnimationView,
		targetPosition: RectF,
		animationDurationFactor: Float,
		onAnimationFinished: () -> Unit
	): AnimatorSet {

		repeat(6) {
			val smallFlyingView = ImageView(timeAnimationView.context).apply {
				layoutParams = FrameLayout.LayoutParams(
					timeAnimationView.flyingViewSize,
					timeAnimationView.flyingViewSize
				)

				when (effectType) {
					TimeAnimationType.FREEZE -> setImageResource(R.drawable.snowflake)
					TimeAnimationType.TICKER -> setImageResource(R.drawable.ic_flying_clock)
				}
				scaleType = ImageView.ScaleType.FIT_XY

				visibility = View.INVISIBLE
			}
			timeAnimationView.addView(smallFlyingView)
			// New views are appended to any already stored under key 0, and every view in that
			// list gets animations below.
			timeAnimationView.flyingViews.getOrPut(0) { ArrayList() }.add(smallFlyingView)
		}

		val sourceViewId = when(effectType) {
			TimeAnimationType.FREEZE -> timeAnimationView.freezeBtn.findViewById<View>(R.id.imgAnimation)
			TimeAnimationType.TICKER -> timeAnimationView.tickerBtn.findViewById<View>(R.id.imgAnimation)
		}


		val rootView = timeAnimationView.rootContainer

		val rect = Rect()
		sourceViewId.getDrawingRect(rect)
		// Moves the button's drawing rect into rootContainer coordinates so that its centre can be
		// taken.
		rootView.offsetDescendantRectToMyCoords(sourceViewId, rect)

		// Example: a centre of (200, 300) with icon size 40 gives a start of (180, 280).
		val startPosition = PointF(
			(rect.centerX() - timeAnimationView.flyingViewSize / 2f).toFloat(),
			(rect.centerY() - timeAnimationView.flyingViewSize / 2f).toFloat()
		)

		val animationInterval = 100L
		// With factor 1.0, the grow phase and the shrink phase each last 616 ms.
		val animationDuration: Long = (616 * animationDurationFactor).toLong()

		timeAnimationView.flyingViews[0]?.forEach { smallFlyingView ->
			with(smallFlyingView) {
				translationX = startPosition.x
				translationY = startPosition.y
				scaleX = 0.0f
				scaleY = 0.0f
			}
		}

		val targetAnimations = timeAnimationView.flyingViews[0]?.mapIndexed { index, smallFlyingView ->

			val effectGrowAnimation = ValueAnimator.ofFloat(0.0f, 1.3f).apply {
				duration = animationDuration
				interpolator = DecelerateInterpolator()
				// Only the grow phase is delayed; the shrink follows it because the set plays the
				// two in sequence.
				startDelay = index * animationInterval
				addUpdateListener(ViewScaleUpdateListener(view = smallFlyingView))
			}

			val effectPulseAnimation = ValueAnimator.ofFloat(1.3f, 0.0f).apply {
				duration = animationDuration
				interpolator = AccelerateInterpolator()
				addUpdateListener(ViewPulseUpdateListener(view = smallFlyingView))
			}

			val effectAnimations = AnimatorSet().apply {
				playSequentially(
					effectGrowAnimation,
					effectPulseAnimation
				)
			}

			val startX = smallFlyingView.translationX
			val startY = smallFlyingView.translationY

			val targetFlyingIconSize = timeAnimationView.flyingViewSize

			// Centres the icon in the target: left 100, width 80 and icon 40 give 120.
			val horizontalIconTargetPosition: Float =
				targetPosition.left + (targetPosition.width() - targetFlyingIconSize) / 2f
			val verticalIconTargetPosition: Float =
				targetPosition.top + (targetPosition.height() - targetFlyingIconSize) / 2f

			val iconFinalPosition = PointF(horizontalIconTargetPosition, verticalIconTargetPosition)

			val endX = iconFinalPosition.x - startX
			val endY = iconFinalPosition.y - startY

			val arcPath = Path().apply {
				moveTo(startX, startY)
				// Control points at 20%/70% and 80%/10% of the offset bend the path before it ends
				// on the target.
				cubicTo(startX + 0.2f * endX, startY + 0.7f * endY, startX + 0.8f * endX, startY + 0.10f * endY, iconFinalPosition.x, iconFinalPosition.y)
			}

			val fallAnimation: ObjectAnimator = ObjectAnimator.ofFloat(smallFlyingView, View.TRANSLATION_X, View.TRANSLATION_Y, arcPath).apply {
				duration = (833 * animationDurationFactor).toLong()
				interpolator = LinearInterpolator()
				// The flight starts 166 ms after the icon's grow phase, e.g. at 466 ms for index
				// 3.
				startDelay = index * animationInterval + 166L
			}

			AnimatorSet().apply {
				playTogether(
					effectAnimations,
					fallAnimation
				)
				addListener(ViewShowListener(smallFlyingView))
				addListener(VisibilityEndListener(smallFlyingView, index, onAnimationFinished))
			}
		} ?: emptyList()


		return AnimatorSet().apply {
			playTogether(targetAnimations)
		}
	}
	
}
