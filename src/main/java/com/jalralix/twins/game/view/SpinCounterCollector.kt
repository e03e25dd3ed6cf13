/*
 * Forwards each booster amount to the spin button's counter setup, so the counter follows the
 * flow.
 */
package com.jalralix.twins.game.view

import app.booster2.BoosterAmount
import kotlinx.coroutines.flow.FlowCollector

class SpinCounterCollector(private val fragment: GameFragment) : FlowCollector<BoosterAmount> {
    override suspend fun emit(value: BoosterAmount) {
        fragment.bottomToolsBinding.spinBtn.setupCounter(value)
    }
}
