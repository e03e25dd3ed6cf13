package com.talvotix.sdk.model

import com.talvotix.sdk.model.internal.Creative

/**
 * Asks the user to rate the app.
 */
data class RateReviewCampaign(
    override val type: CampaignType,
    override val info: CampaignInfo,
    val creative: Creative
) : Campaign() {
    override fun copyCampaign(nestedCampaigns: List<NestedCampaign>?): Campaign = copy()
}
