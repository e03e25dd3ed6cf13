/*
 * When the animation starts, this listener loads the drawable for the next background type, sized
 * to the tile's current size, and stores it as the tile's pending drawable and type. onDraw later
 * reapplies the bounds, so a tile that is not yet laid out still draws correctly.
 */
package game.tiles.view

import android.animation.Animator
import android.graphics.drawable.Drawable
import androidx.core.content.res.ResourcesCompat
import animation.cancelAndClear

class TileTypeStartListener constructor(
    private val tile: TileView,
    private val nextType: TileView.BackgroundType
) : Animator.AnimatorListener {
    override fun onAnimationStart(animator: Animator) {
        var drawable: Drawable? =
            ResourcesCompat.getDrawable(
                tile.resources,
                nextType.resId,
                null
            )?.apply {
                setBounds(0, 0, tile.width, tile.height)
                isFilterBitmap = true
            }
        tile.nextDrawable = drawable
        tile.pendingType = nextType

        // Stops any transition the tile already tracks, so that it cannot keep changing
        // nextDrawable, which now belongs to this transition.
        tile.transitionAnimator?.cancelAndClear()
        tile.transitionAnimator = null
    }

    override fun onAnimationEnd(animator: Animator) {
    }

    override fun onAnimationCancel(animator: Animator) {
    }

    override fun onAnimationRepeat(animator: Animator) {
    }
}
