/*
 * Handles banner campaigns only by signalling the banner manager: each call emits Unit on its
 * event channel through tryEmit and ignores the event, campaign, close strategy and callback.
 */
package com.jalralix.twins.gandalf.campaignHandlers

import app.banner.BannerManager
import app.campaign.CampaignEvent
import com.talvotix.sdk.model.BannerCampaign

internal class BannerCampaignHandler(private val bannerManager: BannerManager) :
    CampaignHandler<BannerCampaign>() {

    override fun handleCampaign(
        event: CampaignEvent,
        campaign: BannerCampaign,
        closeStrategy: Map<String, Any?>?,
        givenOutOfRange: (() -> Unit)?
    ) {
        bannerManager.eventChannel.tryEmit(Unit)
    }
}
