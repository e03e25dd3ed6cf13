package app.game.handler

import game.event.Event
import game.event.UnchangedChange

class RestartHandler : EventHandlerBase() {
    override fun handle(ev: Event): Boolean {
        val s = state ?: return false
        s.isBombExploding = false
        s.isTimerOver = false
        s.isSlideRunning = false
        s.undoDone = false
        val cells = s.tiles.cells
        // Bombs are detached from every field as well as the list, so no cell keeps one.
        for (arr in cells) {
            for (f in arr) {
                if (f != null) f.bomb = null
            }
        }
        s.bombList.clear()
        host.emit(UnchangedChange)
        // Sends an empty bomb map, since the list was just cleared.
        sendPositions(s)
        clearPath(s)
        return true
    }
}
