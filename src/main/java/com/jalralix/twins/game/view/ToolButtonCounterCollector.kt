/*
 * Updates a tool button's counter and ad badge from a booster amount paired with visibility and
 * enabled flags.
 */
package com.jalralix.twins.game.view

import app.booster2.BoosterAmount
import app.campaign.FlagPair
import com.jalralix.twins.tools.BaseToolButtonView
import kotlinx.coroutines.flow.FlowCollector

class ToolButtonCounterCollector(
    private val view: BaseToolButtonView
) : FlowCollector<Pair<BoosterAmount, FlagPair>> {

    override suspend fun emit(value: Pair<BoosterAmount, FlagPair>) {
        val booster = value.first
        // The badge flag is true only when the amount is zero or less and both flags are true. For
        // example, amount 0 with visible true and enabled false gives false.
        val counterEnabled = value.second.visible && value.second.enabled
        view.setupCounter(booster, booster.amount <= 0 && counterEnabled)
        view.isAdBadgeVisible = booster.amount <= 0 && counterEnabled
    }
}
