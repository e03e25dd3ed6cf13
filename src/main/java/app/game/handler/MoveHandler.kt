/*
 * Answers a hint request with a pair of same-kind tiles, either shown as an auto hint or swapped
 * at once. A manual request first tries pairing the tile under a random bomb with another
 * selectable tile of its kind. Otherwise it reuses the board's hint path or searches for the first
 * short path between two selectable same-kind tiles. startMove then clears the selection and
 * either stores and emits the hint or applies the swap with the hint removal reason.
 */
package app.game.handler

import app.geometry.Tile2
import app.geometry.TilePosition
import app.move.AbstractSwapHandler
import game.event.Board
import game.event.Event2
import game.event.Hint
import game.event.HintChange
import game.event.HintEvent
import game.event.RemoveReason
import tiles.path.TilePath
import tiles.path.TilePathFinder
import java.util.HashMap
import java.util.LinkedList
import javax.inject.Inject

class MoveHandler @Inject constructor(pathFinder: TilePathFinder) : AbstractSwapHandler() {
    val pathFinder = pathFinder

    override fun handle(ev: Event2): Boolean {
        val b = state ?: return false
        val t = b.tiles
        // An empty board has nothing to pair.
        if (t.occupiedCount == 0) return false
        if (ev !is HintEvent) return false
        val isAutoHint: Boolean = (ev as HintEvent).isAutoHint
        val cells = t.cells
        if (!isAutoHint) {
            val bombs = b.hammerList
            if (!bombs.isEmpty()) {
                // Pair the tile under a random bomb with another selectable tile of the same kind
                val target = bombs.random()
                val targetPos: TilePosition = target.position
                val field1 = t.cellAt(targetPos)
                if (field1 != null) {
                    val targetTile = field1.state as? Tile2
                    if (targetTile != null) {
                        var found: Pair<TilePosition, TilePosition>? = null
                        search@ for ((r, row) in cells.withIndex()) {
                            for ((c, f) in row.withIndex()) {
                                if (f == null) continue
                                val tile = f.state as? Tile2 ?: continue
                                if (!tile.selectable) continue
                                // Row r and column c are compared with the bomb's x and y, so the
                                // bomb's own cell is skipped. The first match in row-major order
                                // wins.
                                if (tile == targetTile && !(r == targetPos.x && c == targetPos.y)) {
                                    found = Pair(targetPos, TilePosition(r, c))
                                    break@search
                                }
                            }
                        }
                        // A bomb pair has no path, so it is passed on as a direct swap.
                        if (found != null) return startMove(b, null, found.first, found.second, false)
                    }
                }
            }
        }
        var path: TilePath? = b.hint?.path
        if (path == null) {
            // Find any two tiles of the same kind joined by a valid path
            var foundPath: TilePath? = null
            // Each tile kind keeps the positions already seen, and every new tile is tried against
            // all earlier ones of its kind. For example, the third tile of a kind is checked
            // against the first two, so each pair is tried once.
            val pairsByType: MutableMap<Tile2, LinkedList<TilePosition>> = HashMap()
            scanLoop@ for ((r, row) in cells.withIndex()) {
                for ((c, f) in row.withIndex()) {
                    val tile = f?.state as? Tile2 ?: continue
                    if (!tile.selectable) continue
                    val key = tile
                    val List = pairsByType.getOrPut(key) { LinkedList() }
                    val cur = TilePosition(r, c)
                    for (p in List) {
                        val p2 = pathFinder.findPath(t, cur, p, false)
                        // Only a path passing isShort is taken; otherwise scanning goes on.
                        if (p2 != null && p2.isShort()) {
                            foundPath = p2
                            break@scanLoop
                        }
                    }
                    // Added after the checks so a tile is never paired with itself.
                    List.add(cur)
                }
            }
            path = foundPath
            // No reachable pair exists, so no hint is produced.
            if (path == null) return false
        }
        val pts = path.points
        // The path's first and last points are the two tiles of the pair.
        return startMove(b, path, pts.first(), pts.last(), isAutoHint)
    }

    fun startMove(b: Board, path: TilePath?, from: TilePosition, to: TilePosition, isAutoHint: Boolean): Boolean {
        b.selectedPosition = null
        // A hint is stored only when a path exists; every other case becomes a swap.
        if (isAutoHint && path != null) {
            b.hint = Hint(path)
            host.emit(HintChange(from, to, path))
        } else {
            val t = b.tiles
            // A missing cell returns false, but the selection has already been cleared.
            val fA = t.cellAt(from) ?: return false
            val fB = t.cellAt(to) ?: return false
            applySwap(b, fA, from, fB, to, path, host, RemoveReason.HINT)
        }
        return true
    }
}
