/*
 * Suspends while feeding each hint visibility value to its collector.
 */
package com.jalralix.twins.game.view

import kotlinx.coroutines.flow.Flow

suspend fun GameFragment.hintButtonVisibilityCoroutine(flow: Flow<Boolean>) {
    flow.collect(HintButtonVisibilityCollector(this))
}
