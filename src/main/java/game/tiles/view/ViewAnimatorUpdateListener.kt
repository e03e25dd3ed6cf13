/*
 * Per-frame listener whose tag chooses the effect. Tag 0 sets a TileView's pending background
 * alpha to value × 255, so 0.5 gives 127. Any other tag moves the target vertically by the
 * animated value.
 */
package game.tiles.view

import android.animation.ValueAnimator
import android.view.View

class ViewAnimatorUpdateListener(
    private val target: View,
    private val tag: Int
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        when (tag) {
            0 -> {
                val tile = target as TileView
                val alpha = animation.animatedValue as Float
                val normal = tile.nextDrawable
                normal?.alpha = (alpha * 255).toInt()
                tile.invalidate()
            }

            else -> {
                target.translationY = animation.animatedValue as Float
            }
        }
    }
}
