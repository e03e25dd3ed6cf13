/*
 * Suspends while feeding each wand visibility value to its collector.
 */
package com.jalralix.twins.game.view

import kotlinx.coroutines.flow.Flow

suspend fun GameFragment.wandButtonVisibilityCoroutine(flow: Flow<Boolean>) {
    flow.collect(WandButtonVisibilityCollector(this))
}
