/*
 * Moves the game on between clicks, each time a SyncEvent arrives with no animated tiles. It ends
 * the game on an empty grid (a win) or after a bomb exploded. Otherwise it consumes a pending flag
 * from the shared state: rollbackNext places a new pair, shuffleNext reshuffles the board, and
 * slideNext slides the board in a weighted random direction. A dirty board with no connectable
 * pair left is shuffled. Bombs and hammers spawn only on a pass where nothing slid or shuffled.
 * Each flag is reset before its work runs, so it is handled once.
 */
package app.game.handler

import app.geometry.Direction
import app.geometry.Tile2
import app.grid.hasConnectablePair
import app.move.BombSpawner
import app.move.HammerSpawner
import app.move.findSlideMoves
import com.jalralix.twins.game.view.CompactHashUtils.shuffleBoard
import game.event.Event2
import game.event.Field
import game.event.FinishGameChange
import game.event.GameOverReason
import game.event.NewPairChange
import game.event.ShuffleChange
import game.event.SlideChange
import game.event.SyncEvent
import logging.Logger
import tiles.path.TilePathFinder
import javax.inject.Inject
import kotlin.random.Random

class SlideHandler @Inject constructor(
    val pathFinder: TilePathFinder,
) : EventHandlerBase() {

    override fun handle(ev: Event2): Boolean {
        val st = state ?: return false
        val cv = ev as SyncEvent
        // Returning true while tiles still animate postpones all of this work to a later sync.
        if (cv.hasAnimatedTiles) return true
        if (st.isFinished) return true
        val grid = st.tiles

        when {
            // WIN
            grid.occupiedCount <= 0 -> {
                st.isFinished = true
                host.emit(FinishGameChange(GameOverReason.Win))
                clearPath(st)
            }

            st.bombExploded -> {
                st.bombExploded = false
                st.isFinished = true
                host.emit(FinishGameChange(GameOverReason.BombExploded))
                clearPath(st)
            }

            else -> {
                if (st.rollbackNext) {
                    st.rollbackNext = false
                    st.isDirty = true
                    val cells = grid.toMap()
                    // first throws NoSuchElementException if no selectable cell remains.
                    val themedState: Tile2 = cells.values.first { it.selectable }.state
                    // Without a theme no new pair is placed and the regular checks below run instead
                    val overlay = themedState.overlay
                    if (overlay != null) {
                        // The upper bound is exclusive, so with an overlay size of 5 the kind is
                        // drawn from 1 to 4.
                        val kind = Random.nextInt(1, overlay.size)
                        val newTile = Tile2(kind, overlay)
                        // The same Field instance is written into both cells.
                        val field = Field(newTile)
                        val pendingTiles = st.pendingChanges
                        // Each pick is removed, so the second position differs from the first.
                        // pendingChanges needs at least two entries, or random() throws
                        // NoSuchElementException.
                        val pair0 = pendingTiles.random().also(pendingTiles::remove)
                        val pair1 = pendingTiles.random().also(pendingTiles::remove)
                        val changes0 = Pair(pair0, field)
                        val changes1 = Pair(pair1, field)
                        grid.setCell(pair0, field)
                        grid.setCell(pair1, field)
                        host.emit(NewPairChange(changes0, changes1))
                        // Returning here leaves the slide, shuffle and spawn steps for the next
                        // sync.
                        return true
                    }
                }

                if (!st.shuffleNext) {
                    var sendShuffle = false
                    var consumed = false

                    if (st.slideNext) {
                        st.slideNext = false
                        st.isDirty = true
                        val rule = st.slideRule
                        val total = rule.weights.values.sumOf { it }
                        // Weighted pick: with weights 1 and 3 and a draw of 0.6, the value is 2.4.
                        // Subtracting 1 leaves 1.4, and subtracting 3 gives -0.6, which is at most
                        // 0, so the second direction wins.
                        var weighedSlide = Random.nextFloat() * total
                        var slide: Direction? = null
                        for ((direction, weight) in rule.weights) {
                            weighedSlide -= weight
                            if (weighedSlide <= 0.0f) {
                                slide = direction
                                break
                            }
                        }
                        // The last key covers a float remainder that stays just above zero after
                        // every weight has been subtracted.
                        val magicSlide = slide ?: rule.weights.keys.last()
                        Logger.log("SLIDE $magicSlide")
                        val magicMoves = findSlideMoves(st, magicSlide)
                        if (magicMoves.isNotEmpty()) {
                            host.emit(SlideChange(magicMoves))
                            sendPositions(st)
                            sendItems(st)
                            clearPath(st)
                        }
                        // The pass counts as consumed even when no moves were found, which skips
                        // the pair check and the spawns while isDirty stays set for the next sync.
                        consumed = true
                    }

                    if (st.isDirty && !consumed) {
                        st.isDirty = false
                        if (!grid.hasConnectablePair(pathFinder, HasStepPredicate)) {
                            val tries = grid.occupiedCount
                            // A null result is retried with the flag set to true. If both attempts
                            // fail, an empty shuffle is still emitted.
                            var shuffled = shuffleBoard(st, tries, pathFinder, false)
                            if (shuffled == null) {
                                shuffled = shuffleBoard(st, tries, pathFinder, true)
                            }
                            host.emit(ShuffleChange(shuffled ?: emptyList(), true))
                            clearPath(st)
                            sendShuffle = true
                        }
                    }

                    consumed = sendShuffle || consumed
                    // Both spawners may succeed on the same pass.
                    if (!consumed && BombSpawner.spawnBombs(st)) {
                        sendPositions(st)
                    }
                    if (!consumed &&  HammerSpawner.spawnHammers(st)) {
                        sendItems(st)
                    }
                } else {
                    st.shuffleNext = false
                    st.isDirty = true
                    val length = st.shuffleRule.tilesCount
                    var plan = shuffleBoard(st, length, pathFinder, false)
                    if (plan == null) {
                        plan = shuffleBoard(st, length, pathFinder, true)
                    }
                    // Unlike the no-pair shuffle above, nothing is emitted when the plan is null
                    // or empty.
                    if (plan != null && plan.isNotEmpty()) {
                        host.emit(ShuffleChange(plan, true))
                        clearPath(st)
                    }
                }
            }
        }
        return true
    }
}
