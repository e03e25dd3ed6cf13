/*
 * Commits a tile's pending background when the animation ends; showMask is fixed at true, so the
 * pending drawable and type always become current.
 */
package game.tiles.view

import android.animation.Animator

class TransitionEndListener(
    private val tile: TileView
) : Animator.AnimatorListener {
    private val showMask: Boolean = true

    override fun onAnimationStart(animator: Animator) {
    }

    override fun onAnimationEnd(animator: Animator) {
        tile.commitBackground(showMask)
    }

    override fun onAnimationCancel(animator: Animator) {
    }

    override fun onAnimationRepeat(animator: Animator) {
    }
}
