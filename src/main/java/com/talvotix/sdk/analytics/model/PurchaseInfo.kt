package com.talvotix.sdk.analytics.model

import com.google.gson.annotations.SerializedName

/**
 * A purchase as analytics reports it: the product and the store's order id.
 */
data class PurchaseInfo(
    @SerializedName("product")
    val product: ProductInfo,
    @SerializedName("transaction_id")
    val transactionId: String?
)
