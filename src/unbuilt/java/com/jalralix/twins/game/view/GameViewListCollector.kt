package com.jalralix.twins.game.view

import kotlinx.coroutines.flow.FlowCollector

/**
 * Each emitted list is handed whole to the game view, replacing nothing else.
 */
class GameViewListCollector(
    private val fragment: GameFragment
) : FlowCollector<List<Item>> {
    override suspend fun emit(value: List<Item>) {
        fragment.binding.gameView.setItems(value)
    }
}
