/*
 * Hides the bomb view's snowflake icon once the listened animation ends; start, cancel and repeat
 * events are ignored.
 */
package game.tiles.view

import android.animation.Animator
import android.view.View

class BombHideListener(val bombView: BombView) : Animator.AnimatorListener {
    override fun onAnimationStart(animator: Animator) {
    }

    override fun onAnimationEnd(animator: Animator) {
        bombView.snowflakeIcon.visibility = View.GONE
    }

    override fun onAnimationCancel(animator: Animator) {
    }

    override fun onAnimationRepeat(animator: Animator) {
    }
}
