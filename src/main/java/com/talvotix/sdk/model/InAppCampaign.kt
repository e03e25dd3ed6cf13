/*
 * Models an in-app campaign; copyCampaign swaps only the nested campaigns, keeping every other
 * field.
 */
package com.talvotix.sdk.model

import com.talvotix.sdk.model.internal.Creative

/**
 * Offers in-app products. Open for LtoInAppCampaign, which the same handler shows.
 */
open class InAppCampaign(
    override val type: CampaignType,
    override val info: CampaignInfo,
    val creative: Creative,
    val products: List<CampaignInAppProduct>,
    override val nestedCampaigns: List<NestedCampaign>? = null
) : Campaign() {
    /**
     * Always builds the base class, which is why LtoInAppCampaign overrides it to keep its offer
     * fields.
     */
    override fun copyCampaign(nestedCampaigns: List<NestedCampaign>?): Campaign =
        InAppCampaign(type, info, creative, products, nestedCampaigns)

    override fun toString(): String = "InAppCampaign(name=$name, type=$type, products=$products)"
}
