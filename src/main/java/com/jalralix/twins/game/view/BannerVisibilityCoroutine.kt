/*
 * Collects banner visibility values until the flow ends or the coroutine is cancelled.
 */
package com.jalralix.twins.game.view

import kotlinx.coroutines.flow.Flow

suspend fun GameFragment.bannerVisibilityCoroutine(flow: Flow<Boolean>) {
    flow.collect(BannerVisibilityCollector(this))
}
