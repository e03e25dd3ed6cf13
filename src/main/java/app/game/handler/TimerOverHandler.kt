/*
 * Ends an unfinished game because the timer ran out. Setting the finished flag stops a repeated
 * event from emitting again.
 */
package app.game.handler

import game.event.Event2
import game.event.FinishGameChange
import game.event.GameOverReason

class TimerOverHandler : EventHandlerBase() {
    override fun handle(ev: Event2): Boolean {
        val s = state ?: return false
        if (s.isFinished) return false
        s.isFinished = true
        host.emit(FinishGameChange(GameOverReason.TimerIsOver))
        return true
    }
}
