/*
 * Suspends while feeding each freeze visibility value to its collector.
 */
package com.jalralix.twins.game.view

import kotlinx.coroutines.flow.Flow

suspend fun GameFragment.freezeButtonVisibilityCoroutine(flow: Flow<Boolean>) {
    flow.collect(FreezeButtonVisibilityCollector(this))
}
