/*
 * Gson-mapped bonus: a type string and a quantity defaulting to 0.
 */
package app.model

import com.google.gson.annotations.SerializedName

class Bonus {
    @SerializedName("type")
    val type: String? = null

    @SerializedName("quantity")
    val quantity: Int = 0

}
