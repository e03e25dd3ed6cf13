/*
 * Shows a hint-kind explosion over a board item's tile, at the item's grid position, whenever the
 * listened animator starts; the other callbacks are empty.
 */
package app.animation3

import android.animation.Animator
import app.field.TileFieldViewItem
import com.jalralix.twins.game.view.effects.ExplosionView

class ExplosionHintListener(
        private val explosionView: ExplosionView,
        private val boardItem: TileFieldViewItem
) : Animator.AnimatorListener {

    override fun onAnimationRepeat(animation: Animator) {
    }

    override fun onAnimationEnd(animation: Animator) {
    }

    override fun onAnimationCancel(animation: Animator) {
    }

    override fun onAnimationStart(animation: Animator) {
        // In createHintAnimator this fires at the start of the scale-and-rotation set, so the
        // explosion appears together with the wobble.
        explosionView.showExplosion(
                tileView = boardItem.view,
                position = boardItem.position,
                kind = ExplosionView.ExplosionKind.Hint,
                delayInMills = 67,
        )
    }

}
