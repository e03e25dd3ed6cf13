/*
 * Forwards impression events for banner, interstitial and rewarded ads to the campaign analytics.
 * It maps each ad format to a campaign type and packs the ad details into impression data.
 * AdsManager feeds it from the Advertizer's impression stream.
 */
package com.jalralix.twins.ads

import com.obnenor.advertizer.common.AppAdFormat
import com.obnenor.advertizer.common.AppAdInfo
import com.talvotix.sdk.analytics.model.ApplovinImpressionData
import com.talvotix.sdk.model.CampaignType
import kotlinx.coroutines.flow.FlowCollector

internal class ImpressionTracker(private val manager: AdsManager) : FlowCollector<AppAdInfo> {

    override suspend fun emit(value: AppAdInfo) {
        val adInfo = value

        // Any other format maps to null and returns early, so it is never tracked.
        val type = when (adInfo.adFormat) {
            AppAdFormat.BANNER -> CampaignType.BANNER
            AppAdFormat.INTERSTITIAL -> CampaignType.INTERSTITIAL
            AppAdFormat.REWARDED -> CampaignType.REWARDED_VIDEO
            else -> null
        } ?: return

        // A missing impression id is sent as an empty string; the other fields pass unchanged.
        manager.gandalfAnalytics.trackImpressionEvent(
            type = type,
            data = ApplovinImpressionData(
                adInfo.adUnitId,
                adInfo.networkName,
                adInfo.impressionId ?: "",
                adInfo.revenueValue,
                adInfo.revenuePrecision
            )
        )
    }
}
