package com.talvotix.sdk.model

import com.talvotix.sdk.model.internal.Creative

/**
 * An in-app offer that runs for a limited time; InAppCampaignHandler shows it like any in-app
 * campaign.
 */
class LtoInAppCampaign(
    type: CampaignType,
    info: CampaignInfo,
    creative: Creative,
    products: List<CampaignInAppProduct>,
    override val offerName: String,
    override val ltoContext: LtoContext,
    nestedCampaigns: List<NestedCampaign>? = null
) : InAppCampaign(type, info, creative, products, nestedCampaigns), ILtoCampaign {
    override fun copyCampaign(nestedCampaigns: List<NestedCampaign>?): Campaign =
        LtoInAppCampaign(type, info, creative, products, offerName, ltoContext, nestedCampaigns)
}
