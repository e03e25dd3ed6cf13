/*
 * When a bomb timer runs out on an unfinished board, marks the board's bomb as exploded and emits
 * an explosion for that bomb id.
 */
package app.game.handler

import game.event.BombTimerIsOverEvent
import game.event.Event2
import game.event.ExplodeBomb

class BonusHandler : EventHandlerBase() {
    override fun handle(ev: Event2): Boolean {
        val c = state ?: return false
        if (c.isFinished) return false
        // Any other event type fails this cast with an exception.
        val k: BombTimerIsOverEvent = ev as BombTimerIsOverEvent
        c.bombExploded = true
        host.emit(ExplodeBomb(k.bombId))
        return true
    }
}
