/*
 * Gson-mapped raw booster settings; the fields default to zero and an empty list when the JSON
 * omits them.
 */
package app.boosters2

import com.google.gson.annotations.SerializedName

open class RawBoosterConfig {
    @SerializedName("diceRoll")
    var diceRoll: Int = 0
        private set
    @SerializedName("bonuses")
    val bonuses: List<RawWeightedBooster> =
        emptyList()
}
