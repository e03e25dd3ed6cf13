/*
 * Turns AppLovin MAX objects into the ad library's own types and answers two network questions.
 * toAppAdInfo and mapAdsError translate an ad and an error by fixed tables. isNetworkError judges
 * a failed load by its error code alone, while isNetworkAvailable asks the device's connectivity
 * service.
 */
package com.obnenor.advertizer.common

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdFormat
import com.applovin.mediation.MaxError
import com.applovin.mediation.MaxErrorCode

/**
 * The MAX ad as the app sees it. The impression id is the one the ad was shown with, if any.
 */
fun MaxAd.toAppAdInfo(impressionId: String? = null): AppAdInfo = AppAdInfo(
    adUnitId = adUnitId,
    adFormat = when (format) {
        // Any format other than interstitial or rewarded, such as a MREC or native ad, is reported
        // as BANNER.
        MaxAdFormat.INTERSTITIAL -> AppAdFormat.INTERSTITIAL
        MaxAdFormat.REWARDED -> AppAdFormat.REWARDED
        else -> AppAdFormat.BANNER
    },
    networkName = networkName,
    revenueValue = revenue,
    revenuePrecision = revenuePrecision,
    impressionId = impressionId,
    placement = placement
)

/**
 * The MAX error code as an AdsError; a code with no own kind keeps its number.
 */
val MaxError.mapAdsError: AdsError
    get() = when (code) {
        // Each listed MAX code gets its own AdsError object; a code not named here stays
        // distinguishable through Unknown(code).
        MaxErrorCode.NO_NETWORK -> AdsError.NoNetwork
        MaxErrorCode.NO_ACTIVITY -> AdsError.NoActivity
        MaxErrorCode.NETWORK_ERROR -> AdsError.NetworkError
        MaxErrorCode.NO_FILL -> AdsError.NoFill
        MaxErrorCode.NETWORK_TIMEOUT -> AdsError.NetworkTimeout
        MaxErrorCode.DONT_KEEP_ACTIVITIES_ENABLED -> AdsError.DontKeepActivitiesEnabled
        MaxErrorCode.FULLSCREEN_AD_NOT_READY -> AdsError.FullscreenAdNotReady
        MaxErrorCode.FULLSCREEN_AD_ALREADY_SHOWING -> AdsError.FullscreenAdAlreadyShowing
        MaxErrorCode.AD_LOAD_FAILED -> AdsError.AdLoadFailed
        MaxErrorCode.UNSPECIFIED -> AdsError.Unspecified
        else -> AdsError.Unknown(code)
    }

fun isNetworkError(error: MaxError): Boolean = when (error.code) {
    // Only these three codes count as network failures; NO_FILL, for one, does not.
    MaxErrorCode.NO_NETWORK, MaxErrorCode.NETWORK_ERROR, MaxErrorCode.NETWORK_TIMEOUT -> true
    else -> false
}

fun isNetworkAvailable(context: Context): Boolean {
    // A missing connectivity service reads as offline.
    val manager = context.getSystemService(ConnectivityManager::class.java) ?: return false
    // No active network, or no capabilities known for it, also reads as offline.
    val capabilities = manager.getNetworkCapabilities(manager.activeNetwork) ?: return false
    // This checks only that the network claims internet access, not that the access was validated,
    // so a captive portal still counts as available.
    return capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
}
