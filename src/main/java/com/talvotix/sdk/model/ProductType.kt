/*
 * Kinds of default product, mapped from JSON strings by Gson.
 */
package com.talvotix.sdk.model

import com.google.gson.annotations.SerializedName

enum class ProductType {
    @SerializedName("consumable")
    CONSUMABLE,
    @SerializedName("non_consumable")
    NON_CONSUMABLE
}
