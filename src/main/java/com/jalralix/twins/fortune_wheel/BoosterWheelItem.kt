/*
 * Parcelable wheel item that awards an amount of one booster type.
 */
package com.jalralix.twins.fortune_wheel

import app.booster2.BoosterType
import kotlinx.parcelize.Parcelize

@Parcelize
data class BoosterWheelItem (
    val type: BoosterType,
    val amount: Int,
    override val weight: Int
) : WheelItem(weight)
