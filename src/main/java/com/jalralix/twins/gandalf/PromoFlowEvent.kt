/*
 * Describes a promo to show by pairing a campaign event and name with either a rewarded product or
 * an in-app product; because the hierarchy is sealed, collectors can match both cases
 * exhaustively.
 */
package com.jalralix.twins.gandalf

import app.campaign.CampaignEvent
import com.jalralix.twins.ads.rewards.RewardedProduct
import com.jalralix.twins.inapps.model.InAppProduct

sealed class PromoFlowEvent(
    open val campaignEvent: CampaignEvent,
    open val campaignName: String
) {

    class RewardedPromoEvent(
        val reward: RewardedProduct,
        campaignEvent: CampaignEvent,
        campaignName: String
    ) : PromoFlowEvent(campaignEvent, campaignName)

    class InAppPromoEvent(
        val product: InAppProduct,
        campaignEvent: CampaignEvent,
        campaignName: String
    ) : PromoFlowEvent(campaignEvent, campaignName)

}
