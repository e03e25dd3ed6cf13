package com.jalralix.twins.debug

import app.booster2.BoosterType

class ReviveBoosterHandler(private val fragment: DebugTweaksFragment) : (Number) -> Unit {
    override fun invoke(value: Number) {
        // toInt truncates fractional slider values, so 2.7 sets a count of 2.
        fragment.boostersManager.setBoosterAmount(value.toInt(), BoosterType.REVIVE)
    }
}
