package com.talvotix.sdk.model

import com.talvotix.sdk.model.internal.Creative

/**
 * Leads the user to another app or a link. Open for LtoPromoCampaign, which the same handler shows.
 */
open class PromoCampaign(
    override val type: CampaignType,
    override val info: CampaignInfo,
    val creative: Creative,
    val destination: PromoDestination,
    override val nestedCampaigns: List<NestedCampaign>? = null
) : Campaign() {
    override fun copyCampaign(nestedCampaigns: List<NestedCampaign>?): Campaign =
        PromoCampaign(type, info, creative, destination, nestedCampaigns)

    override fun toString(): String = "PromoCampaign(name=$name, type=$type, creative=$creative)"
}
