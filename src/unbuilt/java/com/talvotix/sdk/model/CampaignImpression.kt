package com.talvotix.sdk.model

internal data class CampaignImpression(
    val campaign: Campaign,
    val source: ImpressionSource,
    val isDefaultCampaign: Boolean,
    private val params: Map<String, Any>?
) {
    val eventName: String
        get() = source.name

    /**
     * Each value becomes its toString(); null when no params were given.
     */
    val eventParams: Map<String, String>?
        get() = params?.mapValues { it.value.toString() }

    val keyCampaignBySource: String
        get() = keyCampaignWithSource(this.campaign.name, this.source.name, this.source.type)

    val keyCampaignBySourceType: String
        get() = keyCampaignWithSourceType(this.campaign.name, this.source.type)

    val keyCampaignTypeBySourceType: String
        get() = keyCampaignTypeWithSourceType(this.campaign.type, this.source.type)

    /**
     * The first entry with an equal productId wins; null when nestedCampaigns is null or nothing
     * matches.
     */
    fun nestedCampaign(productId: String?): NestedCampaign? {
        val nestedCampaigns = campaign.nestedCampaigns ?: return null
        return nestedCampaigns.firstOrNull { it.productId == productId }
    }
}
