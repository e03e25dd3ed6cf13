/*
 * Stops the bomb animation on a board item's bomb as soon as the animator this listens to starts;
 * the other callbacks do nothing.
 */
package app.animation3

import android.animation.Animator
import app.field.TileFieldViewItem

class AnimationCancelListener(private val boardItem: TileFieldViewItem) : Animator.AnimatorListener {
    override fun onAnimationRepeat(animation: Animator) {

    }

    override fun onAnimationEnd(animation: Animator) {

    }

    override fun onAnimationCancel(animation: Animator) {

    }

    override fun onAnimationStart(animation: Animator) {
        // Does nothing when the item has no bomb or its bomb has no view.
        boardItem.bomb?.view?.cancelBombAnimation()
    }
}
