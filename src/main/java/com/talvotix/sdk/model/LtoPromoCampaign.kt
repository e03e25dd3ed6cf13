package com.talvotix.sdk.model

import com.talvotix.sdk.model.internal.Creative

/**
 * A promo that runs for a limited time; PromoCampaignHandler shows it like any promo.
 */
class LtoPromoCampaign(
    type: CampaignType,
    info: CampaignInfo,
    creative: Creative,
    destination: PromoDestination,
    override val offerName: String,
    override val ltoContext: LtoContext,
    nestedCampaigns: List<NestedCampaign>? = null
) : PromoCampaign(type, info, creative, destination, nestedCampaigns), ILtoCampaign {
    override fun copyCampaign(nestedCampaigns: List<NestedCampaign>?): Campaign =
        LtoPromoCampaign(type, info, creative, destination, offerName, ltoContext, nestedCampaigns)
}
