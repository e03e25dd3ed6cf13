/*
 * Sends a non-automatic theme booster completion event when the theme animation ends. The start,
 * repeat and cancel callbacks do nothing, so completion depends solely on onAnimationEnd being
 * delivered.
 */
package game.view.listeners

import android.animation.Animator
import app.booster2.BoosterType
import com.jalralix.twins.game.view.field.GameView
import game.event.BoosterCompleteEvent

internal class ThemeAnimationListener(private val gameView: GameView) : Animator.AnimatorListener {
    override fun onAnimationRepeat(animator: Animator) = Unit

    override fun onAnimationEnd(animator: Animator) {
        gameView.sendEvent(BoosterCompleteEvent(BoosterType.THEME, false))
    }

    override fun onAnimationCancel(animator: Animator) = Unit

    override fun onAnimationStart(animator: Animator) = Unit
}
