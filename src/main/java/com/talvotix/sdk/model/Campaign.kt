package com.talvotix.sdk.model

/**
 * A campaign the SDK picked for an event. Handlers are chosen by the concrete class.
 */
abstract class Campaign {
    abstract val type: CampaignType
    abstract val info: CampaignInfo

    val name: String
        get() = info.name

    open val nestedCampaigns: List<NestedCampaign>?
        get() = null

    /**
     * A copy of this campaign that carries the given nested campaigns instead of its own.
     */
    abstract fun copyCampaign(nestedCampaigns: List<NestedCampaign>?): Campaign
}
