package com.obnenor.advertizer.common

/**
 * Banner events handed on to the app. Every callback does nothing unless overridden.
 */
interface AppAdListener {
    fun onAdLoaded(appAd: AppAdInfo) {}
    fun onAdLoadFailed(adUnitId: String, error: AdsError) {}
    fun onAdDisplayed(appAd: AppAdInfo) {}
    fun onAdDisplayFailed(appAd: AppAdInfo, error: AdsError) {}
    fun onAdClicked(appAd: AppAdInfo) {}
    fun onAdHidden(appAd: AppAdInfo) {}
}
