/*
 * Handles a tile click against the shared game state. Clicking the selected tile again deselects
 * it. With nothing selected, or a tile whose state differs from the selected one, the selection
 * moves to the clicked tile. A matching tile makes the path finder search for a route between the
 * two cells: a short route goes to applySwap with the MATCH reason, and anything else counts a
 * failed attempt and emits a FailConnectionChange. Each outcome is emitted to host, and a false
 * return means the click was ignored.
 */
package app.game.handler

import app.move.AbstractSwapHandler
import game.event.Event2
import game.event.FailConnectionChange
import game.event.RemoveReason
import game.event.SelectTileChange
import game.event.TileClickEvent
import game.event.UnselectTileChange
import tiles.path.TilePathFinder
import javax.inject.Inject

class MatchHandler @Inject constructor(
    val pathFinder: TilePathFinder,
) : AbstractSwapHandler() {

    override fun handle(ev: Event2): Boolean {
        val st = state ?: return false
        if (st.bombExploded || st.isFinished) return false
        // The cast assumes only TileClickEvent reaches this handler, so any other Event2 throws
        // ClassCastException.
        val cv = ev as TileClickEvent
        val pos = cv.position
        val grid = st.tiles
        val secondTile = grid.cellAt(pos) ?: return false
        when {
            pos == st.selectedPosition -> {
                st.selectedPosition = null
                host.emit(UnselectTileChange(pos))
            }

            else -> {
                val firstPos = st.selectedPosition
                // This is also null when the selected cell was emptied after it was selected, and
                // then the click just selects the new tile.
                val firstTile = firstPos?.let { grid.cellAt(it) }
                if (firstPos == null || firstTile == null || firstTile.state != secondTile.state) {
                    st.selectedPosition = pos
                    host.emit(SelectTileChange(pos))
                } else {
                    // While any of these flags is set, a matching click is rejected and the
                    // earlier selection is kept.
                    if (st.slideNext || st.bombSpawnPending || st.hammerSpawnPending || st.shuffleNext || st.rollbackNext) return false
                    val path = pathFinder.findPath(grid, firstPos, pos, st.hasBombs)
                    // The selection is dropped whether or not a route was found.
                    st.selectedPosition = null
                    if (path != null && path.isShort()) {
                        applySwap(st, firstTile, firstPos, secondTile, pos, path, host, RemoveReason.MATCH)
                    } else {
                        st.failedAttempts++
                        host.emit(FailConnectionChange(firstPos, pos, path))
                        clearPath(st)
                    }
                }
            }
        }
        return true
    }
}
