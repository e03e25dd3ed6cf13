package game.tiles.view

import android.animation.ValueAnimator
import io.bidmachine.media3.ui.h_2

/**
 * tag 0 fades in the tile's pending background; any other tag passes target, cast to h_2, to
 * h_2.e.
 */
class TileFadeListener constructor(
    private val target: Any,
    private val tag: Int
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        when (tag) {
            0 -> {
                val tile = target as TileView
                val alpha = animation.animatedValue as Float
                val normal = tile.nextDrawable
                // Fraction maps to drawable alpha, e.g. 0.5 gives 127.
                normal?.alpha = (alpha * 255).toInt()
                tile.invalidate()
            }
            else -> {
                h_2.e(target as h_2, animation)
            }
        }
    }
}
