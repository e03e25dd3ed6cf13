package com.talvotix.sdk.model

import com.google.gson.annotations.SerializedName

/**
 * A product the context always knows, whatever campaign is running.
 */
data class DefaultProduct(
    @SerializedName("product_id")
    val productId: String,
    @SerializedName("context")
    val productContext: Map<String, Any?> = emptyMap(),
    @SerializedName("type")
    val type: ProductType? = null
)
