package com.talvotix.sdk.analytics.model

import com.google.gson.annotations.SerializedName

/**
 * The player's progress as sent with each event: the highest level reached, the level being played
 * and the game mode.
 */
class LevelStateInfo(
    @SerializedName("max_level")
    var maxLevel: Int? = null,
    @SerializedName("mode")
    var mode: String? = null,
    @SerializedName("level")
    var level: Int? = null
) {
    @JvmName("updateMaxLevel")
    fun setMaxLevel(level: Int?) {
        maxLevel = level
    }

    @JvmName("updateLevel")
    fun setLevel(level: Int?) {
        this.level = level
    }

    /**
     * A copy, so an event keeps the state of the moment it was made.
     */
    fun snapshot() = LevelStateInfo(maxLevel, mode, level)

    companion object {
        fun emptyState() = LevelStateInfo()
    }
}
