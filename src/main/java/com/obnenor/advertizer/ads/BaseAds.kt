/*
 * Base class for the ad wrappers. It forwards MAX revenue events and impressions to the listeners
 * it holds, and keeps the impressionId that subclasses set for each load.
 */
package com.obnenor.advertizer.ads

import androidx.annotation.CallSuper
import com.obnenor.advertizer.common.AppAdInfo
import com.obnenor.advertizer.common.toAppAdInfo
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdRevenueListener
import java.util.UUID

abstract class BaseAds(
    private val impressionListener: ImpressionListener,
    private val revenueListener: RevenueListener
) : MaxAdRevenueListener {

    var impressionId: String? = null

    override fun onAdRevenuePaid(maxAd: MaxAd) {
        // Calls toAppAdInfo without passing impressionId, unlike the banner callbacks, which pass
        // it.
        revenueListener.onRevenuePaid(maxAd.toAppAdInfo())
    }

    fun onImpression(adInfo: AppAdInfo) {
        impressionListener.onImpression(adInfo)
    }

    @CallSuper
    open fun release() {}

    fun generateImpressionId(): String {
        return UUID.randomUUID().toString()
    }
}
