/*
 * A banner campaign: shared info plus an optional screen position.
 */
package com.talvotix.sdk.model

import com.talvotix.sdk.model.internal.BannerPosition

/**
 * Shows the banner ad.
 */
data class BannerCampaign(
    override val type: CampaignType,
    override val info: CampaignInfo,
    val position: BannerPosition? = null
) : Campaign() {
    /**
     * nestedCampaigns is ignored; banners inherit the null nested list.
     */
    override fun copyCampaign(nestedCampaigns: List<NestedCampaign>?): Campaign = copy()
}
