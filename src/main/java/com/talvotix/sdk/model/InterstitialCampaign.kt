package com.talvotix.sdk.model

import com.talvotix.sdk.model.internal.Splashscreen

/**
 * Shows an interstitial ad, with the splash that goes before it.
 */
data class InterstitialCampaign(
    override val type: CampaignType,
    override val info: CampaignInfo,
    val splash: Splashscreen
) : Campaign() {
    override fun copyCampaign(nestedCampaigns: List<NestedCampaign>?): Campaign = copy()
}
