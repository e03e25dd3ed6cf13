/*
 * Performs at most one undo. It runs only if the board has hammers and no undo was done yet, then
 * records the undo and emits it.
 */
package app.game.handler

import game.event.Event2
import game.event.UndoChange

class FinishHandler : EventHandlerBase() {
    override fun handle(ev: Event2): Boolean {
        val g = state ?: return false
        if (!g.hasHammers || g.undoDone) return false
        g.undoDone = true
        host.emit(UndoChange)
        return true
    }
}
