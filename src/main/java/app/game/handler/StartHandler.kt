/*
 * Installs the event's game state as the owner's board, spawns bombs and hammers, zeroes the move
 * count and marks the game started. It then emits a tile copy followed by bomb and hammer
 * snapshots.
 */
package app.game.handler

import app.move.BombSpawner
import app.move.HammerSpawner
import game.event.Event2
import game.event.StartGameChange
import game.event.StartGameEvent

class StartHandler : EventHandlerBase() {
    override fun handle(ev: Event2): Boolean {
        // Assigned first so that state reads the new board on the next line.
        host.owner.board = (ev as StartGameEvent).gameState
        val b = state ?: return false
        b.bombSpawnPending = true
        BombSpawner.spawnBombs(b)
        b.hammerSpawnPending = true
        HammerSpawner.spawnHammers(b)
        b.moveCount = 0
        b.isStarted = true
        host.emit(StartGameChange(b.tiles.copy()))
        sendPositions(b)
        sendItems(b)
        return true
    }
}
