/*
 * Applies a slide of the event's type. When it yields moves, emits them, refreshes bomb and hammer
 * snapshots and clears the hint.
 */
package app.game.handler

import app.move.findSlideMoves
import game.event.Event2
import game.event.SlideChange
import game.event.SlideEvent

class ItemGroupHandler : EventHandlerBase() {
    override fun handle(ev: Event2): Boolean {
        val s = state ?: return false
        val c = findSlideMoves(s, (ev as SlideEvent).type)
        if (!c.isEmpty()) {
            host.emit(SlideChange(c))
            sendPositions(s)
            sendItems(s)
            clearPath(s)
        }
        // Returns true even when no slide was possible.
        return true
    }
}
