package game.view.listeners

import com.jalralix.twins.game.view.field.GameView
import game.event.SyncEvent

/**
 * Sends SyncEvent once no field-modifying animator is left. It returns without sending while one
 * is registered and does not reschedule itself: the last one to end posts it again.
 */
class SyncRunnable(private val gameView: GameView) : Runnable {
    override fun run() {
        if (gameView.animatorInfos.any { it.isFieldModification }) return
        gameView.sendEvent(SyncEvent())
    }
}
