/*
 * Gson model for a theme's level range and its top and bottom decor tile ids; the theme value is
 * read from the JSON field named id.
 */
package com.jalralix.twins.seasons

import com.jalralix.twins.seasons.themes.ThemeCategory
import com.google.gson.annotations.SerializedName

data class ThemeConfig(
    @SerializedName("id")
    val theme: ThemeCategory,
    @SerializedName("fromLevel")
    val fromLevel: Int,
    @SerializedName("toLevel")
    val toLevel: Int,

    @SerializedName("topDecorTileId")
    val topDecorTileId: Int,
    @SerializedName("bottomDecorTileId")
    val bottomDecorTileId: Int
)
