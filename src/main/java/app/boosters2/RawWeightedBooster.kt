/*
 * One raw bonus entry from JSON with a name, count and weight; the name is resolved to a
 * BoosterType only on request.
 */
package app.boosters2

import app.booster2.BoosterType
import com.google.gson.annotations.SerializedName

data class RawWeightedBooster(
    @SerializedName("name")
    private val name: String,

    @SerializedName("count")
    val count: Int,

    @SerializedName("weight")
    val weight: Int,
) {
    /**
     * Matching is exact and case-sensitive, so any other name, such as "Freeze", gives null and
     * BoosterConfig drops the entry.
     */
    fun toBoosterType(): BoosterType? {
        return when (name) {
            "freeze" -> BoosterType.FREEZE
            "revive" -> BoosterType.REVIVE
            "hint" -> BoosterType.HINT
            "spin" -> BoosterType.SPIN
            "wand" -> BoosterType.WAND
            "theme" -> BoosterType.THEME
            "shuffle" -> BoosterType.SHUFFLE
            else -> null
        }
    }
}
