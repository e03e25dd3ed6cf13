/*
 * Reports the hint booster as complete and passes along whether the hint was automatic;
 * DelayedHintListener posts it after a delay.
 */
package game.view.listeners

import app.booster2.BoosterType
import com.jalralix.twins.game.view.field.GameView
import game.event.BoosterCompleteEvent
import game.event.HintChange

class HintRunnable(
    private val gameView: GameView,
    private val hintState: HintChange
) : Runnable {
    override fun run() {
        gameView.sendEvent(BoosterCompleteEvent(BoosterType.HINT, hintState.isAutoHint))
    }
}
