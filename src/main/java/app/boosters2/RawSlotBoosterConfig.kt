/*
 * Adds a maxSlots setting to the raw booster config, defaulting to zero.
 */
package app.boosters2

import com.google.gson.annotations.SerializedName

class RawSlotBoosterConfig : RawBoosterConfig() {
    @SerializedName("maxSlots")
    var maxSlots: Int = 0
        private set
}
