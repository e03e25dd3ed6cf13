/*
 * Pairs the spin amount with whether the empty-spin campaign is enabled.
 */
package com.jalralix.twins.fortune_wheel.dialog

import app.booster2.BoosterAmount

data class SpinState(
    val amount: BoosterAmount,
    val hasRvCampaign: Boolean,
)
