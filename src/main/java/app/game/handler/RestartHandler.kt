/*
 * Resets the board's game flags and removes every bomb from each cell and from the bomb list. It
 * then emits an unchanged marker and an empty bomb snapshot, and clears any hint.
 */
package app.game.handler

import game.event.Event2
import game.event.UnchangedChange

class RestartHandler : EventHandlerBase() {
    override fun handle(ev: Event2): Boolean {
        val s = state ?: return false
        s.bombExploded = false
        s.isFinished = false
        s.slideNext = false
        s.undoDone = false
        val cells = s.tiles.cells
        for (arr in cells) {
            for (f in arr) {
                if (f != null) f.bomb = null
            }
        }
        s.hammerList.clear()
        host.emit(UnchangedChange)
        sendPositions(s)
        clearPath(s)
        return true
    }
}
