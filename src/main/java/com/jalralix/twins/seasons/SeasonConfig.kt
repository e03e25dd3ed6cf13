/*
 * Holds one season's level range and optional theme list, read by Gson from the named JSON keys.
 */
package com.jalralix.twins.seasons

import com.google.gson.annotations.SerializedName

data class SeasonConfig(
    @SerializedName("id")
    val season: Season,
    @SerializedName("fromLevel")
    val fromLevel: Int,
    @SerializedName("toLevel")
    val toLevel: Int,
    @SerializedName("themes")
    val themes: List<ThemeConfig>?
)
