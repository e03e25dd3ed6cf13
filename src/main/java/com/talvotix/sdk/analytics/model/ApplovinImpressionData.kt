package com.talvotix.sdk.analytics.model

import com.google.gson.annotations.SerializedName

/**
 * One paid ad impression as AppLovin MAX reports it.
 */
open class ApplovinImpressionData(
    @SerializedName("ad_unit_id")
    val adUnitId: String,
    @SerializedName("network_name")
    val networkName: String,
    @SerializedName("impression_id")
    val impressionId: String,
    @SerializedName("revenue")
    val revenue: Double,
    @SerializedName("revenue_precision")
    val revenuePrecision: String
)
