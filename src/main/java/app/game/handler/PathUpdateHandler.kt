/*
 * Shuffles the tiles of a non-empty board and emits the resulting transitions. It then refreshes
 * bomb and hammer snapshots and clears any hint.
 */
package app.game.handler

import com.jalralix.twins.game.view.CompactHashUtils
import game.event.Event2
import game.event.ShuffleChange
import game.event.TileTransition
import tiles.path.TilePathFinder
import javax.inject.Inject

class PathUpdateHandler @Inject constructor(pathFinder: TilePathFinder) : EventHandlerBase() {
    val pathFinder = pathFinder

    override fun handle(ev: Event2): Boolean {
        val s = state ?: return false
        val occupiedCount: Int = s.tiles.occupiedCount
        if (occupiedCount == 0) return false
        var shuffled: List<TileTransition>? = CompactHashUtils.shuffleBoard(s, occupiedCount, pathFinder, false)
        // If the call with the last argument false yields null, it is retried with true. If that
        // also fails, an empty list is used, so a shuffle change is emitted either way.
        if (shuffled == null) {
            shuffled = CompactHashUtils.shuffleBoard(s, occupiedCount, pathFinder, true)
            if (shuffled == null) shuffled = emptyList()
        }
        host.emit(ShuffleChange(shuffled, false))
        sendPositions(s)
        sendItems(s)
        clearPath(s)
        return true
    }
}
