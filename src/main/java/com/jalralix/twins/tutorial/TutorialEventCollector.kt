/*
 * Reacts to game changes collected from a flow during the pre-game tutorial by driving the shared
 * PreGameTutorialManager. Selecting one of a fixed set of tile positions advances the tutorial
 * step. A connection starting from one of those positions, or any failed connection, resets the
 * highlighted tile to TutorialDefaults. Finishing the game records the tutorial as passed and then
 * signals completion, and every other change type is ignored.
 */
package com.jalralix.twins.tutorial

import analytics.ProgressState
import app.geometry.TilePosition
import game.event.ConnectTilesChange
import game.event.Change
import game.event.FailConnectionChange
import game.event.FinishGameChange
import game.event.SelectTileChange
import kotlinx.coroutines.flow.FlowCollector

class TutorialEventCollector(
    private val manager: PreGameTutorialManager
) : FlowCollector<Change> {
    /**
     * Each change is handled on its own, and no state is kept between calls other than what the
     * manager holds.
     */
    override suspend fun emit(value: Change) {
        when (value) {
            is SelectTileChange -> {
                val change = value as SelectTileChange
                when {
                    // Only these board positions count, so selecting (0, 0) leaves the step
                    // unchanged while selecting (2, 2) advances it.
                    change.position == TilePosition(x = 2, y = 2)
                            || change.position == TilePosition(x = 3, y = 1)
                            || change.position == TilePosition(x = 4, y = 0)
                            || change.position == TilePosition(x = 3, y = 0)
                            || change.position == TilePosition(x = 4, y = 1)
                            || change.position == TilePosition(x = 1, y = 0)
                            || change.position == TilePosition(x = 0, y = 3)
                            || change.position == TilePosition(x = 1, y = 1)
                            || change.position == TilePosition(x = 1, y = 0)
                            || change.position == TilePosition(x = 2, y = 1)
                            || change.position == TilePosition(x = 4, y = 1)
                            || change.position == TilePosition(x = 3, y = 3)
                                -> {
                        manager.advanceStep()
                    }
                }
            }

            is ConnectTilesChange -> {
                val change = value as ConnectTilesChange
                when {
                    // Only the connection's starting tile is matched, against the same positions
                    // as selection, and the destination tile is not checked.
                    change.from == TilePosition(x = 2, y = 2)
                            || change.from == TilePosition(x = 3, y = 1)
                            || change.from == TilePosition(x = 4, y = 0)
                            || change.from == TilePosition(x = 3, y = 0)
                            || change.from == TilePosition(x = 4, y = 1)
                            || change.from == TilePosition(x = 1, y = 0)
                            || change.from == TilePosition(x = 0, y = 3)
                            || change.from == TilePosition(x = 1, y = 1)
                            || change.from == TilePosition(x = 1, y = 0)
                            || change.from == TilePosition(x = 2, y = 1)
                            || change.from == TilePosition(x = 4, y = 1)
                            || change.from == TilePosition(x = 3, y = 3)
                                -> {
                        manager.highlightedTile.value = TutorialDefaults
                    }
                }
            }

            is FailConnectionChange -> {
                // A failed connection clears the highlight whatever tiles were involved.
                manager.highlightedTile.value = TutorialDefaults
            }

            is FinishGameChange -> {
                // The passed state is tracked before the completion signal is emitted.
                manager.eventsManager.trackTutorialScreen(ProgressState.PASSED)
                manager.completionEvent.tryEmit(Unit)
            }
            else -> {}
        }
    }
}
