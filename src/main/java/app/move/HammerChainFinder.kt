/*
 * Resolves hammer chains. Each hammer on a removed tile claims a pair of same-state tiles, and if
 * those tiles carry hammers the search recurses. A shared exceptions set collects every claimed
 * position so no cell is claimed twice; it grows by at least two per level, which ends the
 * recursion on a finite board. Claimed cells are emptied, and their hammerEvents and hammerList
 * entries dropped, only after recursion, so deeper levels can still read their fields.
 */
package app.move

import app.geometry.TilePosition
import game.event.Board
import game.event.Field
import java.util.LinkedList

object HammerChainFinder {
    // Finds two positions with the same tile state, preferring cells without bombs and hammers.
    fun findSwapPair(board: Board, exceptions: List<TilePosition>): Pair<TilePosition, TilePosition>? {
        // Tries cells with neither bomb nor hammer first, then cells with a bomb allowed, then
        // cells with a hammer allowed as well.
        var first = PositionSearch.searchItem(board.tiles, allowBomb = false, allowHammer = false, exceptions = exceptions)
        if (first == null) first = PositionSearch.searchItem(board.tiles, allowBomb = true, allowHammer = false, exceptions = exceptions)
        if (first == null) first = PositionSearch.searchItem(board.tiles, allowBomb = true, allowHammer = true, exceptions = exceptions)
        if (first == null) return null
        val firstState = first.second.state
        val firstPos = first.first
        // Copying keeps the caller's list unchanged while the first position is excluded from the
        // partner search.
        var exClone = LinkedList(exceptions)
        exClone.add(firstPos)
        var second = PositionSearch.searchItem(board.tiles, allowBomb = false, allowHammer = false, match = firstState, exceptions = exClone)
        if (second == null) second = PositionSearch.searchItem(board.tiles, allowBomb = true, allowHammer = false, match = firstState, exceptions = exClone)
        if (second == null) second = PositionSearch.searchItem(board.tiles, allowBomb = true, allowHammer = true, match = firstState, exceptions = exClone)
        if (second == null) return null
        return firstPos to second.first
    }

    fun findChains(
        board: Board,
        field1: Field, position1: TilePosition,
        field2: Field, position2: TilePosition,
        exceptions: MutableSet<TilePosition>
    ): MutableList<List<HammerTarget>>? {
        // Returns null rather than an empty list when neither field has a hammer, and also when no
        // pair is found.
        if (field1.hammer == null && field2.hammer == null) return null
        val chains = mutableListOf<List<HammerTarget>>()
        exceptions.add(position1)
        exceptions.add(position2)
        val targets = LinkedList<HammerTarget>()
        if (field1.hammer != null) {
            val pair = findSwapPair(board, exceptions.toList())
            // The first pair is excluded at once, so the second hammer gets a disjoint pair.
            if (pair != null) { targets.add(HammerTarget(position1, pair.first, pair.second)); exceptions.add(pair.first); exceptions.add(pair.second) }
        }
        if (field2.hammer != null) {
            val pair = findSwapPair(board, exceptions.toList())
            if (pair != null) { targets.add(HammerTarget(position2, pair.first, pair.second)) }
        }
        if (targets.isEmpty()) return null
        chains.add(targets)
        for (t in targets) { exceptions.add(t.target1); exceptions.add(t.target2) }
        for (t in targets) {
            val f1 = board.tiles.cellAt(t.target1) ?: continue
            val f2 = board.tiles.cellAt(t.target2) ?: continue
            // chains holds this level's targets first, followed by each deeper level in
            // depth-first order.
            findChains(board, f1, t.target1, f2, t.target2, exceptions)?.let { chains.addAll(it) }
        }
        // Drop the hammers of every cell of the chain from the queue
        board.hammerEvents.removeAll { h -> h.position == position1 || h.position == position2 || targets.any { it.target1 == h.position || it.target2 == h.position } }
        board.hammerList.removeAll { b -> targets.any { b.position == it.target1 || b.position == it.target2 } }
        // The swapped pair's own cells are not cleared here, because applySwap has already emptied
        // them.
        for (t in targets) { board.tiles.setCell(t.target1, null); board.tiles.setCell(t.target2, null) }
        return chains
    }
}
