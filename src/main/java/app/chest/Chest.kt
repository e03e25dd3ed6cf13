/*
 * Holds one chest's level, slot count and slot booster config together.
 */
package app.chest

import app.boosters2.SlotBoosterConfig

data class Chest(
    val level: Int,
    val slots: Int,
    val config: SlotBoosterConfig,
)
