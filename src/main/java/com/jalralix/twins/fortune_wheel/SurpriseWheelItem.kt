/*
 * Parcelable wheel item that holds only its weight.
 */
package com.jalralix.twins.fortune_wheel

import kotlinx.parcelize.Parcelize

@Parcelize
data class SurpriseWheelItem(
    override val weight: Int
) : WheelItem(weight)
