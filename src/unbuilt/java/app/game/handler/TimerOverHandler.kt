package app.game.handler

import game.event.Event
import game.event.FinishGameChange
import game.event.GameOverReason

class TimerOverHandler : EventHandlerBase() {
    override fun handle(ev: Event): Boolean {
        val s = state ?: return false
        // Stops FinishGameChange being emitted twice. RestartHandler resets the flag.
        if (s.isTimerOver) return false
        s.isTimerOver = true
        host.emit(FinishGameChange(GameOverReason.TimerIsOver))
        return true
    }
}
