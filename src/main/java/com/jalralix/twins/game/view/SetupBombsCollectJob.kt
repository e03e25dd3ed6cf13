/*
 * Suspends while collecting lists of BombState, handing each list to GameViewListCollector for the
 * fragment.
 */
package com.jalralix.twins.game.view

import bomb.BombState
import kotlinx.coroutines.flow.Flow

class SetupBombsCollectJob(
    private val flow: Flow<List<BombState>>,
    private val fragment: GameFragment
) {

    suspend fun run() {
        flow.collect(GameViewListCollector(fragment))
    }
}
