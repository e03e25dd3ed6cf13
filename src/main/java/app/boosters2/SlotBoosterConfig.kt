/*
 * Slot config that keeps the base booster parsing and also copies maxSlots from the raw config.
 */
package app.boosters2

class SlotBoosterConfig(rawConfig: RawSlotBoosterConfig) : BoosterConfig(rawConfig) {
    val maxSlots: Int
    init {
        this.maxSlots = rawConfig.maxSlots
    }
}
