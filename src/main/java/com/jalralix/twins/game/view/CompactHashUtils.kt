/*
 * Helpers for a compact chained hash table whose head slots sit in a byte, short or int array,
 * plus list utilities and a board shuffler. createTable picks the array width, and tableGet and
 * tableSet read and write it unsigned. removeFromTable walks a bucket chain through the next array
 * and uses mergeBits to relink the node before it. shuffleBoard tries moves on a grid copy and
 * changes the real board only when an attempt succeeds.
 */
package com.jalralix.twins.game.view

import app.game.handler.HasStepPredicate
import app.move.FlagPredicate
import app.move.applyMoves
import game.event.Board
import game.event.TileTransition
import app.geometry.TilePosition
import ads.tracking.HashUtils
import app.grid.hasConnectablePair
import tiles.path.TilePathFinder
import java.util.LinkedList
import java.util.NoSuchElementException
import java.util.Objects
import java.util.function.Predicate

object CompactHashUtils {

    fun Collection<*>.firstOrDefault(default: String): Any? {
        val iterator = iterator()
        return if (iterator.hasNext()) iterator.next() else default
    }

    fun trimList(
        list: MutableList<Any?>,
        predicate: Predicate<Any?>,
        branchIndex: Int,
        nodeIndex: Int
    ) {
        // Runs backwards so removals don't shift indices still to visit: past nodeIndex only
        // matching elements go, then everything from nodeIndex-1 down to branchIndex goes, and
        // nodeIndex itself stays.
        for (i in list.size - 1 downTo nodeIndex + 1) {
            if (predicate.test(list[i])) {
                list.removeAt(i)
            }
        }
        for (i in nodeIndex - 1 downTo branchIndex) {
            list.removeAt(i)
        }
    }

    /**
     * Example: link 0xAB12, to 0x0034, mask 0x00FF gives 0xAB34.
     */
    fun mergeBits(link: Int, to: Int, mask: Int): Int {
        return link and mask.inv() or (to and mask)
    }

    fun createTable(expectedSize: Int): Any {
        // Sizes must be a power of two from 2 to 2^30, so 1024 gives a ShortArray, while 3 fails
        // with IllegalArgumentException.
        require(expectedSize >= 2 && expectedSize <= 1073741824 && Integer.highestOneBit(
            expectedSize
        ) == expectedSize) { "must be power of 2 between 2^1 and 2^30: $expectedSize" }
        return if (expectedSize <= 256) {
            ByteArray(expectedSize)
        } else if (expectedSize <= 65536) {
            ShortArray(expectedSize)
        } else {
            IntArray(expectedSize)
        }
    }

    /**
     * Masking undoes sign extension, so a byte stored as -56 reads back as 200; any other type is
     * cast to IntArray and throws if it isn't one.
     */
    fun tableGet(index: Int, table: Any?): Int {
        return when (table) {
            is ByteArray -> table[index].toInt() and 0xFF
            is ShortArray -> table[index].toInt() and 0xFFFF
            else -> (table as IntArray)[index]
        }
    }

    fun tableSet(index: Int, entry: Int, table: Any?) {
        when (table) {
            is ByteArray -> table[index] = entry.toByte()
            is ShortArray -> table[index] = entry.toShort()
            else -> (table as IntArray)[index] = entry
        }
    }

    fun <T> Iterable<T>.last(): T {
        // Lists are read by index; other empty iterables throw NoSuchElementException on the first
        // next call.
        if (this is List) {
            if (isEmpty()) {
                throw NoSuchElementException()
            }
            return this[size - 1]
        }
        val iterator = iterator()
        var last: T
        do {
            last = iterator.next()
        } while (iterator.hasNext())
        return last
    }

    fun <T> List<T>.lastOrNull(): T? {
        return when {
            isEmpty() -> null
            else -> last()
        }
    }


  /**
   * @param next 后续id指向的表
   * @param keys 存key的数组
   * @param values 存value的数组, 可为null
   *
   * @return 要刪除的对象所在的index 没有找到返回-1
   */
    fun removeFromTable(key: Any?, value: Any?, tableSize: Int, table: Any?, next: IntArray, keys: Array<Any?>, values: Array<Any?>?): Int {
        // The bucket is the hash masked by tableSize; the high hash bits stored in each node
        // reject most mismatches before equals is called.
        val h = HashUtils.hashObject(key)
        val newTableIndex = h and tableSize

        // Links are one-based, so 0 marks an empty bucket or the end of a chain, and void - 1 is
        // the node's array index.
        var void = tableGet(newTableIndex, table)
        if (void == 0) {
            return -1
        }

        var index = -1

        val hashPrefix = tableSize.inv()
        val stringHash = h and hashPrefix

        do {
            val nodeIndex = void - 1
            val nodeValue = next[nodeIndex]

            // Each next entry packs the hash prefix above the mask and the link below it; with
            // mask 0xFF, 0x12340005 means prefix 0x12340000 and next index 4. A null values array
            // matches on the key alone.
            if (nodeValue and hashPrefix == stringHash && Objects.equals(key, keys[nodeIndex]) && (values == null || Objects.equals(value, values[nodeIndex]))) {
                // The removed node's successor is spliced into the bucket head or into the link
                // bits of the previous node, which keeps its own prefix.
                val newNext = nodeValue and tableSize
                if (index == -1) {
                    // we need to update the root pointer
                    tableSet(newTableIndex, newNext, table)
                } else {
                    // we need to update the previous entry's next pointer
                    next[index] = mergeBits(next[index], newNext, tableSize)
                }
                return nodeIndex
            }

            index = void - 1
            void = nodeValue and tableSize

        } while (void != 0)

        return -1
    }

    /**
     * Tries up to 1001 random shuffles of [count] filtered tiles on a copy of the board.
     * The first shuffle that leaves a connectable pair is applied to [board] and its moves
     * are returned; null if none was found.
     */
    fun shuffleBoard(
        board: Board,
        count: Int,
        tilePathFinder: TilePathFinder,
        filterFlag: Boolean
    ): LinkedList<TileTransition>? {

        (0 until 1001).forEach { sample ->

            val grid = board.tiles.copy()

            // Positions are rebuilt from each fresh copy, keeping only non-null tiles the filter
            // accepts.
            val tileFilter = FlagPredicate(filterFlag)
            val tilePositions = LinkedList<TilePosition>()
            grid.cells.forEachIndexed { x, column ->
                column.forEachIndexed { y, tile ->
                    if (tile != null && tileFilter(tile)) {
                        tilePositions.add(TilePosition(x, y))
                    }
                }
            }
            tilePositions.shuffle()

            val selectedPositions = tilePositions.take(count)

            val finalPositions = LinkedList(selectedPositions)
            finalPositions.shuffle()
            // Each source takes the first remaining target other than itself, or the last one
            // left, and that target is removed, so the moves permute the selected positions; [A,
            // B] becomes A to B and B to A.
            val moves = selectedPositions.mapTo(LinkedList()) {
                val oldX = it.x
                val oldY = it.y
                val randomPair =
                    finalPositions.firstOrNull { !(it.x == oldX && it.y == oldY) }
                        ?: finalPositions.first()

                finalPositions -= randomPair

                TileTransition(
                    from = TilePosition(oldX, oldY),
                    to = randomPair
                )
            }

            // Tiles are looked up before any cell changes, and all sources are cleared before any
            // target is written, so a position that is both source and target still ends up
            // holding the tile moved into it.
            val gridMap = grid.toMap()
            moves.forEach {
                grid.setCell(it.from, null)
            }

            moves.forEach {
                grid.setCell(it.to, gridMap[it.from])
            }


            // The same moves are replayed on the real board only after the copy passes.
            if (grid.hasConnectablePair(tilePathFinder, HasStepPredicate)) {
                applyMoves(board, moves)
                return moves
            }

        }

        return null
    }

}
