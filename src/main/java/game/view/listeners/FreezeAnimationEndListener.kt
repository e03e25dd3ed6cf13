/*
 * Ends the freeze booster: when its animation finishes, the flying views on the time animation
 * view are cleared and a non-automatic freeze completion event is sent. The other callbacks do
 * nothing.
 */
package game.view.listeners

import android.animation.Animator
import app.booster2.BoosterType
import com.jalralix.twins.game.view.field.GameView
import game.event.BoosterCompleteEvent

class FreezeAnimationEndListener(private val gameView: GameView) : Animator.AnimatorListener {
    override fun onAnimationRepeat(animator: Animator) { }

    override fun onAnimationEnd(animator: Animator) {
        val flyingView = gameView.timeAnimationView
        flyingView.clearFlyingViews()
        gameView.sendEvent(BoosterCompleteEvent(BoosterType.FREEZE, false))
    }

    override fun onAnimationCancel(animator: Animator) { }

    override fun onAnimationStart(animator: Animator) { }
}
