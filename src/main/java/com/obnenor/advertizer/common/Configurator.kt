package com.obnenor.advertizer.common

import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicLong

/**
 * Per-format settings built from the AdsKeys. Amazon bidding is on when an Amazon app id is
 * given, and for a format only when its slot UUID is given too. Every format starts disallowed
 * until the Advertizer enables ads.
 */
class Configurator internal constructor(keys: AdsKeys) {
    val appLovinUserId: String? = keys.appLovinUserId
    val amazonAppId: String = keys.amazonAppId
    val isAmazonEnabled: Boolean = amazonAppId.isNotEmpty()

    val banner = Banner(keys.bannerAdUnitId, keys.amazonBannerUUID, isAmazonEnabled)
    val interstitial = Interstitial(keys.interstitialAdUnitId, keys.amazonInterstitialUUID, isAmazonEnabled)
    val rewarded = Rewarded(keys.rewardedAdUnitId, keys.amazonRewardedUUID, isAmazonEnabled)

    abstract class Format(val adUnitId: String, val amazonUUID: String, amazonApp: Boolean) {
        val isAllow = AtomicBoolean(false)
        val isAmazonEnabled: Boolean = amazonApp && amazonUUID.isNotEmpty()
    }

    abstract class FullscreenFormat(adUnitId: String, amazonUUID: String, amazonApp: Boolean) :
        Format(adUnitId, amazonUUID, amazonApp) {
        val isAllowPreCacheOnStart = AtomicBoolean(true)
        val loadTimeOutSec = AtomicLong(DEFAULT_LOAD_TIMEOUT_SEC)
    }

    class Banner(adUnitId: String, amazonUUID: String, amazonApp: Boolean) :
        Format(adUnitId, amazonUUID, amazonApp)

    class Interstitial(adUnitId: String, amazonUUID: String, amazonApp: Boolean) :
        FullscreenFormat(adUnitId, amazonUUID, amazonApp)

    class Rewarded(adUnitId: String, amazonUUID: String, amazonApp: Boolean) :
        FullscreenFormat(adUnitId, amazonUUID, amazonApp)

    companion object {
        const val DEFAULT_LOAD_TIMEOUT_SEC = 10L
    }
}
