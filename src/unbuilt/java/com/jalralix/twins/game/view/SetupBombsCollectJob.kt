package com.jalralix.twins.game.view

import kotlinx.coroutines.flow.Flow

class SetupBombsCollectJob<T>(
    private val flow: Flow<List<T>>,
    private val fragment: GameFragment
) {

    /**
     * Suspends until the flow completes or the caller is cancelled.
     */
    suspend fun run() {
        flow.collect(GameViewListCollector(fragment))
    }
}
