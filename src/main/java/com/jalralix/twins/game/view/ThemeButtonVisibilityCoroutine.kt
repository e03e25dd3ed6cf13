/*
 * Suspends while feeding each theme visibility value to its collector.
 */
package com.jalralix.twins.game.view

import kotlinx.coroutines.flow.Flow

suspend fun GameFragment.themeButtonVisibilityCoroutine(flow: Flow<Boolean>) {
    flow.collect(ThemeButtonVisibilityCollector(this))
}
