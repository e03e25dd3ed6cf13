/*
 * Gson-mapped product pack whose size, border, text color and button image types are kept as raw
 * strings, not enums; missing fields stay null, weight defaults to 0.
 */
package app.model

import com.google.gson.annotations.SerializedName

class ProductPack {
    @SerializedName("bonuses")
    val bonuses: List<Bonus>? = null

    @SerializedName("discountPercent")
    val discountPercent: Int? = null

    @SerializedName("packSize")
    val packSize: String? = null

    @SerializedName("borderType")
    val borderType: String? = null

    @SerializedName("textColorType")
    val textColorType: String? = null

    @SerializedName("buttonImageType")
    val buttonImageType: String? = null

    @SerializedName("weight")
    val weight: Int = 0

}
