/*
 * Suspends while collecting Change values, forwarding each one to a GameViewStateCollector built
 * for the fragment.
 */
package com.jalralix.twins.game.view

import game.event.Change
import kotlinx.coroutines.flow.Flow

class GameViewCollectJob(
    private val flow: Flow<Change>,
    private val fragment: GameFragment
) {

    suspend fun run() {
        flow.collect(GameViewStateCollector(fragment))
    }
}
