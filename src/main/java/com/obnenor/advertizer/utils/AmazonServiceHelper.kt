/*
 * Fetches Amazon bids to feed into AppLovin MAX mediation. init registers the Amazon SDK with the
 * app id, names MAX as the mediation network, and sets the MRAID versions and policy, so it should
 * run before any request. Each request method builds a DTBAdRequest with one size tied to the slot
 * UUID and loads it asynchronously. The result is stored on the MAX ad object as a local extra
 * parameter: the response under "amazon_ad_response", or the error under "amazon_ad_error".
 * onComplete fires in both cases after the parameter is set, so a MAX load started from it can
 * read that value.
 */
package com.obnenor.advertizer.utils

import android.app.Activity
import com.amazon.device.ads.AdError
import com.amazon.device.ads.AdRegistration
import com.amazon.device.ads.DTBAdCallback
import com.amazon.device.ads.DTBAdNetwork
import com.amazon.device.ads.DTBAdNetworkInfo
import com.amazon.device.ads.DTBAdRequest
import com.amazon.device.ads.DTBAdResponse
import com.amazon.device.ads.DTBAdSize
import com.amazon.device.ads.MRAIDPolicy
import com.applovin.mediation.MaxAdFormat
import com.applovin.mediation.ads.MaxAdView
import com.applovin.mediation.ads.MaxInterstitialAd
import com.applovin.mediation.ads.MaxRewardedAd
import timber.log.Timber

object AmazonServiceHelper {
    fun init(activity: Activity, appId: String) {
        Timber.i(
            "[Advertizer] Amazon service init()"
        )
        AdRegistration.getInstance(appId, activity)
        // Tells the Amazon SDK that its bids are served through MAX mediation.
        AdRegistration.setAdNetworkInfo(DTBAdNetworkInfo(DTBAdNetwork.MAX))
        AdRegistration.setMRAIDSupportedVersions(arrayOf("1.0", "2.0", "3.0"))
        AdRegistration.setMRAIDPolicy(MRAIDPolicy.CUSTOM)
    }

    fun requestBannerAd(adView: MaxAdView, slotUUID: String, onComplete: () -> Unit) {
        val context = adView.context
        // Tablets get the leaderboard format and phones get the banner format; on a tablet MAX
        // reports 728x90, which becomes the Amazon slot size.
        val format = if (context.isTablet) MaxAdFormat.LEADER else MaxAdFormat.BANNER
        val adSize = DTBAdSize(format.size.width, format.size.height, slotUUID)
        val adLoader = DTBAdRequest()
        adLoader.setSizes(adSize)
        adLoader.loadAd(object : DTBAdCallback {
            override fun onFailure(error: AdError) {
                Timber.e("[Advertizer] Amazon Banner: onFailure. Error: ${error.message}")
                adView.setLocalExtraParameter("amazon_ad_error", error)
                // Completion is signalled on failure too, so the caller is not left waiting when
                // the bid fails.
                onComplete.invoke()
            }

            override fun onSuccess(response: DTBAdResponse) {
                Timber.i("[Advertizer] Amazon Banner: onSuccess.")
                adView.setLocalExtraParameter("amazon_ad_response", response)
                onComplete.invoke()
            }
        })
    }

    fun requestInterstitialAd(adInstance: MaxInterstitialAd, slotUUID: String, onComplete: () -> Unit) {
        // Interstitial bids use a fixed 320x480 video size whatever the device.
        val adSize = DTBAdSize.DTBVideo(320, 480, slotUUID)
        val adLoader = DTBAdRequest()
        adLoader.setSizes(adSize)
        adLoader.loadAd(object : DTBAdCallback {
            override fun onFailure(error: AdError) {
                Timber.e("[Advertizer] Amazon Interstitial: onFailure. Error: ${error.message}")
                adInstance.setLocalExtraParameter("amazon_ad_error", error)
                onComplete.invoke()
            }

            override fun onSuccess(response: DTBAdResponse) {
                Timber.i("[Advertizer] Amazon Interstitial: onSuccess.")
                adInstance.setLocalExtraParameter("amazon_ad_response", response)
                onComplete.invoke()
            }
        })
    }

    fun requestRewardedAd(adInstance: MaxRewardedAd, slotUUID: String, onComplete: () -> Unit) {
        // Uses the same fixed 320x480 video size as the interstitial request.
        val adSize = DTBAdSize.DTBVideo(320, 480, slotUUID)
        val adLoader = DTBAdRequest()
        adLoader.setSizes(adSize)
        adLoader.loadAd(object : DTBAdCallback {
            override fun onFailure(error: AdError) {
                Timber.e("[Advertizer] Amazon Rewarded: onFailure. Error: ${error.message}")
                adInstance.setLocalExtraParameter("amazon_ad_error", error)
                onComplete.invoke()
            }

            override fun onSuccess(dtbAdResponse: DTBAdResponse) {
                Timber.i("[Advertizer] Amazon Rewarded: onSuccess.")
                adInstance.setLocalExtraParameter("amazon_ad_response", dtbAdResponse)
                onComplete.invoke()
            }
        })
    }

    /**
     * Toggles logging inside the Amazon SDK only; the Timber calls in this object are unaffected.
     */
    fun setLogsEnabled(enabled: Boolean) {
        AdRegistration.enableLogging(enabled)
    }

    /**
     * Switches the Amazon SDK as a whole into or out of test mode.
     */
    fun setTestModeEnabled(enabled: Boolean) {
        AdRegistration.enableTesting(enabled)
    }
}
