package com.talvotix.sdk.model

/**
 * One shown campaign as analytics reports it. productId names the product (or nested campaign
 * event) the impression is about, if any; timestamp is in seconds since the epoch.
 */
data class Impression(
    val campaignName: String,
    val campaignType: CampaignType,
    val isDefaultCampaign: Boolean,
    val eventName: String,
    val productId: String?,
    val eventParams: Map<String, String>?,
    val timestamp: Double
)
