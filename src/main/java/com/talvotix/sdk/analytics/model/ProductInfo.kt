package com.talvotix.sdk.analytics.model

import com.google.gson.annotations.SerializedName

/**
 * A bought product: its id, its price as a decimal string (e.g. "4.99") and the currency code.
 */
data class ProductInfo(
    @SerializedName("product_id")
    val productId: String,
    @SerializedName("price")
    val price: String,
    @SerializedName("currency")
    val currency: String?
)
