/*
 * Defines the tile theme categories, each pairing a string id with a string resource for its
 * title. Gson reads each constant from the JSON string given in its @SerializedName, and that
 * string matches the constant's id in every entry. The same id also names the asset folder that
 * holds the category's tile icons.
 */
package com.jalralix.twins.seasons.themes

import com.google.gson.annotations.SerializedName
import tile.connect.matching.game.R

/**
 * The id is used in asset paths and titleResId is shown as the category name, so changing either
 * affects both serialized data and the UI.
 */
enum class ThemeCategory(
    val id: String,
    val titleResId: Int
) {
    @SerializedName("sweets") Sweets("sweets", R.string.category_sweets_title_twins),
    @SerializedName("cups") Cups("cups", R.string.category_cups_title_twins),
    @SerializedName("candy") Candy("candy", R.string.category_candy_title_twins),
    @SerializedName("food") Food("food", R.string.category_food_title_twins),
    @SerializedName("flowers") Flowers("flowers", R.string.category_flowers_title_twins),
    @SerializedName("animals") Animals("animals", R.string.category_animals_title_twins),
    @SerializedName("nature") Nature("nature", R.string.category_nature_title_twins),
    @SerializedName("butterflies") Butterflies("butterflies", R.string.category_butterflies_title_twins),
    @SerializedName("forest") Forest("forest", R.string.category_forest_title_twins),
    @SerializedName("fruits") Fruits("fruits", R.string.category_fruits_title_twins),
    @SerializedName("activities") Activities("activities", R.string.category_activities_title_twins),
    @SerializedName("accessories") Accessories("accessories", R.string.category_accessories_title_twins),
    @SerializedName("sports") Sports("sports", R.string.category_sports_title_twins),
    @SerializedName("garments") Garments("garments", R.string.category_garments_title_twins),
    /**
     * The id and serialized name stay "japan" while the title comes from the sakura string
     * resource.
     */
    @SerializedName("japan") Japan("japan", R.string.category_sakura_title_twins),
    @SerializedName("umbrellas") Umbrellas("umbrellas", R.string.category_umbrellas_title_twins),
    @SerializedName("symbols") Symbols("symbols", R.string.category_symbols_title_twins),
    @SerializedName("cars") Cars("cars", R.string.category_cars_title_twins),
    /**
     * The id and serialized name stay "space" while the title comes from the cosmos string
     * resource.
     */
    @SerializedName("space") Space("space", R.string.category_cosmos_title_twins),
    @SerializedName("kitchen") Kitchen("kitchen", R.string.category_kitchen_title_twins),
    @SerializedName("clothes") Clothes("clothes", R.string.category_clothes_title_twins),
    @SerializedName("beauty") Beauty("beauty", R.string.category_beauty_title_twins),
    @SerializedName("decoration") Decoration("decoration", R.string.category_decoration_title_twins),
    @SerializedName("buttons") Buttons("buttons", R.string.category_buttons_title_twins),
    @SerializedName("handicraft") Handicraft("handicraft", R.string.category_handicraft_title_twins),
    @SerializedName("home") Home("home", R.string.category_home_title_twins);

    /**
     * Builds a relative asset path from the id and the icon index: Fruits with index 7 gives
     * "tiles/fruits/svg/7.svg". The index is not range-checked here.
     */
    fun getPathForTileIcon(index: Int): String {
        return "tiles/$id/svg/$index.svg"
    }

    /**
     * The companion is empty; Kotlin lets extension members be declared on
     * ThemeCategory.Companion.
     */
    companion object
}
