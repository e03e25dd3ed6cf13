/*
 * Passes each emitted Change unchanged to the fragment's gameView through applyChange, with one
 * call per emission.
 */
package com.jalralix.twins.game.view

import game.event.Change
import kotlinx.coroutines.flow.FlowCollector

class GameViewStateCollector(
    private val fragment: GameFragment
) : FlowCollector<Change> {

    override suspend fun emit(value: Change) {
        fragment.binding.gameView.applyChange(value)
    }
}
