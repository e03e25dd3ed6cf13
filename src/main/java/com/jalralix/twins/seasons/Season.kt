/*
 * Defines the fixed set of seasons, each with a string id, a title string resource and a header
 * drawable for the new-season dialog. Gson maps a JSON string to a constant through the
 * @SerializedName value on each one.
 */
package com.jalralix.twins.seasons

import androidx.annotation.DrawableRes
import com.google.gson.annotations.SerializedName
import tile.connect.matching.game.R

/**
 * SeasonsViewModel builds content-server asset names from this, such as id + "_season_cover".
 */
enum class Season(
    @DrawableRes val id: String,
    val titleResId: Int,
    @DrawableRes val newSeasonDialogHeaderImageResId: Int
) {
    @SerializedName("summertime")
    Summertime(
        "summertime",
        R.string.theme_summertime_title_twins,
        R.drawable.ic_summertime_popup_header
    ),
    @SerializedName("adventure")
    Adventure(
        "adventure",
        R.string.theme_adventure_title_twins,
        R.drawable.ic_adventure_popup_header
    ),
    @SerializedName("yummy")
    Yummy(
        "",
        R.string.theme_yummy_title_twins,
        R.drawable.ic_yummy_popup_header
    ),
    @SerializedName("nature")
    Nature(
        "nature",
        R.string.theme_nature_title_twins,
        R.drawable.ic_nature_popup_header
    ),
    @SerializedName("beauty")
    Beauty(
        "beauty",
        R.string.theme_beauty_title_twins,
        R.drawable.ic_beauty_popup_header
    );

    companion object
}
