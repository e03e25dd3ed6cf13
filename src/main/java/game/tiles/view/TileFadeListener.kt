package game.tiles.view

import android.animation.ValueAnimator

/**
 * tag 0 fades in the tile's pending background; any other tag does nothing.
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
        }
    }
}
