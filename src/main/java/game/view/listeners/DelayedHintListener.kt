/*
 * When the animator set ends, this schedules a HintRunnable on the game view, which reports hint
 * completion 400 ms later.
 */
package game.view.listeners

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import com.jalralix.twins.game.view.field.GameView
import game.event.HintChange

class DelayedHintListener(
    private val animator: AnimatorSet,
    private val gameView: GameView,
    private val hintState: HintChange
) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        // Detaching first keeps a replay of the same set from scheduling a second report.
        animator.removeListener(this)
        gameView.postDelayed(HintRunnable(gameView, hintState), 400L)
    }
}
