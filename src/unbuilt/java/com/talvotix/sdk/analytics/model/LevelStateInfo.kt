package com.talvotix.sdk.analytics.model

import com.google.gson.annotations.SerializedName

/**
 * The player's progress as sent with each event: the highest level reached and the game mode.
 */
class LevelStateInfo(
    @SerializedName("max_level")
    var maxLevel: Int? = null,
    @SerializedName("mode")
    var mode: String? = null
) {
    fun setMaxLevel(level: Int?) {
        maxLevel = level
    }

    /**
     * A copy, so an event keeps the state of the moment it was made.
     */
    fun snapshot() = LevelStateInfo(maxLevel, mode)

    companion object {
        fun emptyState() = LevelStateInfo()
    }
}
