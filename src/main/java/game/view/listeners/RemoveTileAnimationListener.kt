/*
 * Cleans up after a tile removal animation ends. It drops the animation's AnimatorInfo from the
 * game view's list, posts a SyncRunnable when removeLayout is set, and runs a layout that was held
 * back while blocking animations remained.
 */
package game.view.listeners

import android.animation.Animator
import app.field.AnimatorInfo
import app.field.hasLayoutBlocked
import com.jalralix.twins.game.view.field.GameView

internal class RemoveTileAnimationListener(
    private val gameView: GameView,
    private val tile: AnimatorInfo,
    private val removeLayout: Boolean
) : Animator.AnimatorListener {
    override fun onAnimationRepeat(animator: Animator) { }

    override fun onAnimationEnd(animator: Animator) {
        // Removing this entry first lets the blocked-layout check below see the list without the
        // finished animation.
        gameView.animatorInfos.remove(tile)
        if (removeLayout) {
            gameView.post(SyncRunnable(gameView))
        }

        // A layout that was deferred while animations were running is requested now
        if (gameView.needsLayout && !gameView.animatorInfos.hasLayoutBlocked()) {
            gameView.needsLayout = false
            gameView.requestLayout()
        }
    }

    override fun onAnimationCancel(animator: Animator) { }

    override fun onAnimationStart(animator: Animator) { }
}
