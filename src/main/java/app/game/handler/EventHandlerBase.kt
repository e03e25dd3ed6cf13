/*
 * Base for game event handlers. Each handler reads the current board through the emitter's owner
 * and reports results by emitting change objects. host is lateinit, so it must be assigned before
 * handle or state is used. The shared helpers publish bomb and hammer snapshots and drop a shown
 * hint.
 */
package app.game.handler

import game.event.Board
import game.event.Bomb
import game.event.EventDispatcher.ChangeEmitter
import game.event.Event2
import game.event.NoneChange
import game.event.UpdateBombsChange
import game.event.UpdateHammersChange

abstract class EventHandlerBase {
    lateinit var host: ChangeEmitter

    abstract fun handle(ev: Event2): Boolean

    val state: Board?
        get() = host.owner.board

    fun sendPositions(state: Board) {
        // The board keeps its bombs in hammerList.
        val bombs: Iterable<Bomb> = state.hammerList
        // Keyed by bomb id, so a duplicate id keeps only the last bomb. Copies are emitted rather
        // than the board's own objects.
        val destination = bombs.associateBy({ it.id }, { it.copy() })
        host.emit(UpdateBombsChange(destination))
    }

    fun sendItems(state: Board) {
        val hammers = state.hammerEvents
        val copies = hammers.map { it.copy() }
        host.emit(UpdateHammersChange(copies))
    }

    fun clearPath(state: Board) {
        // Emits only when a hint was actually removed.
        if (state.hint != null) {
            state.hint = null
            host.emit(NoneChange)
        }
    }
}
