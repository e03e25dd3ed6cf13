/*
 * Suspends while feeding each booster amount to the spin counter collector.
 */
package com.jalralix.twins.game.view

import app.booster2.BoosterAmount
import kotlinx.coroutines.flow.Flow

suspend fun GameFragment.spinCounterCoroutine(flow: Flow<BoosterAmount>) {
    flow.collect(SpinCounterCollector(this))
}
