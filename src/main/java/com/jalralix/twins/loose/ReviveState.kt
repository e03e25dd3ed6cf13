package com.jalralix.twins.loose

import app.booster2.BoosterAmount

/**
 * @param amount booster amount for revive.
 */
data class ReviveState(
    val amount: BoosterAmount,
    val hasRvCampaign: Boolean
)
