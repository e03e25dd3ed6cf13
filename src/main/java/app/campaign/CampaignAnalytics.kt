/*
 * Records campaign interactions for a CampaignType through the SDK held by GandalfHolder, which is
 * read afresh on each call. Clicks and impressions update the SDK's impression store before
 * sending the matching event. Failures and paid ad impressions skip the store.
 */
package app.campaign

import analytics2.EventType
import com.talvotix.sdk.analytics.model.ApplovinImpressionData
import com.talvotix.sdk.model.CampaignType
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class CampaignAnalytics @Inject constructor(
    val gandalfHolder: GandalfHolder
) {

    fun trackClick(type: CampaignType) {
        val sdk = gandalfHolder.campaignService
        // A plain click passes no product, unlike trackProductClick, which passes the product to
        // both the store and the event.
        sdk.getImpressionStore().trackClick(type, null)
        sdk.trackEvent(EventType.CLICK, type)
    }

    fun trackImpression(type: CampaignType) {
        val sdk = gandalfHolder.campaignService
        sdk.getImpressionStore().trackImpression(type)
        sdk.trackEvent(EventType.IMPRESSION, type)
    }

    fun trackImpressionFail(type: CampaignType, reason: String) {
        val sdk = gandalfHolder.campaignService
        // A failure reaches only the event, with the reason under the key "reason", and the
        // impression store is left unchanged.
        sdk.trackEvent(EventType.IMPRESSION_FAIL, type, params = mapOf("reason" to reason))
    }

    /**
     * A paid ad impression reported by the ad network.
     */
    fun trackImpressionEvent(type: CampaignType, data: ApplovinImpressionData) {
        val sdk = gandalfHolder.campaignService
        sdk.trackAdsImpression(type, data)
    }

    fun trackProductClick(type: CampaignType, product: String) {
        val sdk = gandalfHolder.campaignService
        sdk.getImpressionStore().trackClick(type, product)
        sdk.trackEvent(EventType.CLICK, type, product)
    }
}
