package com.jalralix.twins.game.view

import kotlinx.coroutines.flow.Flow

/**
 * Suspends until the flow completes or the calling coroutine is cancelled.
 */
suspend fun GameFragment.listenForLevelChangesCoroutine(flow: Flow<Level>) {
    flow.collect(SeasonCollector(this))
}
