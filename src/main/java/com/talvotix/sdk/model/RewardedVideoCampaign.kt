/*
 * A rewarded-video campaign: a creative, rewarded products and optional nested campaigns.
 */
package com.talvotix.sdk.model

import com.talvotix.sdk.model.internal.Creative

/**
 * Offers rewards for watching a rewarded video.
 */
data class RewardedVideoCampaign(
    override val type: CampaignType,
    override val info: CampaignInfo,
    val creative: Creative,
    val products: List<CampaignRewardedProduct>,
    override val nestedCampaigns: List<NestedCampaign>? = null
) : Campaign() {
    /**
     * Keeps every field but nestedCampaigns, which takes the given list.
     */
    override fun copyCampaign(nestedCampaigns: List<NestedCampaign>?): Campaign = copy(nestedCampaigns = nestedCampaigns)
}
