/*
 * A resolved booster type with its amount and weight, taken from a raw bonus's count and weight.
 */
package app.boosters2

import app.booster2.BoosterType

data class WeightedBooster(
    val booster: BoosterType,
    val amount: Int,
    val weight: Int,
)
