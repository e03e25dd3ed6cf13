/*
 * Suspends while collecting a Boolean flow, passing each value to a DailyGiftVisibilityCollector
 * built for the fragment.
 */
package com.jalralix.twins.game.view

import kotlinx.coroutines.flow.Flow

class DailyGiftCollectJob(
    private val flow: Flow<Boolean>,
    private val fragment: GameFragment
) {

    suspend fun run() {
        flow.collect(DailyGiftVisibilityCollector(fragment))
    }
}
