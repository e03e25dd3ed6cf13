/*
 * Builds a typed booster config from its raw Gson-parsed form, copying the dice roll and turning
 * each raw bonus into a WeightedBooster in order.
 */
package app.boosters2

open class BoosterConfig(rawConfig: RawBoosterConfig) {
    val diceRoll: Int
    val boosters: ArrayList<WeightedBooster>

    init {
        diceRoll = rawConfig.diceRoll
        val boosterCollection = ArrayList<WeightedBooster>()
        // Bonuses whose name maps to no BoosterType are dropped silently, so boosters can be
        // shorter than bonuses.
        rawConfig.bonuses.forEach { booster ->
            val key = booster.toBoosterType()
            val value = if (key == null) null else WeightedBooster(
                key,
                booster.count,
                booster.weight
            )
            if (value != null) {
                boosterCollection.add(value)
            }
        }
        boosters = boosterCollection
    }
}
