/*
 * Request parameters for a context call, sent by Gson under snake_case keys.
 */
package com.talvotix.sdk.network.model

import com.google.gson.annotations.SerializedName

/**
 * disabledCampaignTypes is sent as denied_testing_campaign_types, and the three acquisition fields
 * may be null.
 */
internal data class ContextParams(
    @SerializedName("denied_testing_campaign_types")
    val disabledCampaignTypes: Set<String>,
    @SerializedName("media_source")
    val network: String?,
    @SerializedName("acquisition_campaign_name")
    val campaign: String?,
    @SerializedName("acquisition_ad_group_name")
    val adGroup: String?
)
