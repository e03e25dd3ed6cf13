/*
 * Pairs a campaign with the impression source that showed it. It derives an event name,
 * string-valued params and lookup keys from both.
 */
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
     * Each param value is turned into text with toString; a null map stays null.
     */
    val eventParams: Map<String, String>?
        get() = params?.mapValues { it.value.toString() }

    /**
     * For example, campaign "sale" shown by source "home" gives "sale-home-" followed by the
     * type's raw value.
     */
    val keyCampaignBySource: String
        get() = this.campaign.name.keyCampaignWithSource(this.source.name, this.source.type)

    val keyCampaignBySourceType: String
        get() = this.campaign.name.keyCampaignWithSourceType(this.source.type)

    val keyCampaignTypeBySourceType: String
        get() = this.campaign.type.keyCampaignTypeWithSourceType(this.source.type)

    fun nestedCampaign(productId: String?): NestedCampaign? {
        // Returns the first nested campaign whose product id equals the argument, or null when
        // none matches or the list is absent.
        val nestedCampaigns = campaign.nestedCampaigns ?: return null
        return nestedCampaigns.firstOrNull { it.productId == productId }
    }
}
