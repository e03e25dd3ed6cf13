package app.animation3

import android.animation.ValueAnimator
import app.view.ConnectionLineView

/**
 * Dispatch update calls to the inner updateListener
 *
 *  @param target Update arg
 *  @param type target type: 0 - lineView, otherwise nothing is done
 */
internal class DispatchUpdateListener(
    private val target: Any,
    private val type: Int
) : ValueAnimator.AnimatorUpdateListener {

	override fun onAnimationUpdate(animation: ValueAnimator) {
		when (type) {
			0 -> {
				val lineView = target as ConnectionLineView
				lineView.alpha = animation.animatedValue as Float
			}
		}
	}

}
