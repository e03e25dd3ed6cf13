/*
 * Passes each emitted list of bomb states to the game view's disabled-state update.
 */
package com.jalralix.twins.game.view

import bomb.BombState
import kotlinx.coroutines.flow.FlowCollector

class GameViewListCollector(
    private val fragment: GameFragment
) : FlowCollector<List<BombState>> {
    override suspend fun emit(value: List<BombState>) {
        fragment.binding.gameView.updateDisabledStates(value)
    }
}
