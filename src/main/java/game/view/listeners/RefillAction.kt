package game.view.listeners

import com.jalralix.twins.game.view.field.GameView
import game.event.RestartEvent

internal class RefillAction(private val gameView: GameView) : Function0<Unit> {
    override fun invoke() {
        // Refill animation starts before the restart event and is skipped without a timer view.
        gameView.gameTimerView?.startRefillAnimation()

        gameView.sendEvent(RestartEvent)
    }
}
