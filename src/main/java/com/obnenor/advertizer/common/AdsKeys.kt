/*
 * Mutable holder for the AppLovin user id and for the ad unit and Amazon ids of each format. The
 * ids default to empty strings and the user id to null.
 */
package com.obnenor.advertizer.common

class AdsKeys {
    var appLovinUserId: String? = null
    var bannerAdUnitId: String = ""
    var interstitialAdUnitId: String = ""
    var rewardedAdUnitId: String = ""
    var amazonAppId: String = ""
    var amazonBannerUUID: String = ""
    var amazonInterstitialUUID: String = ""
    var amazonRewardedUUID: String = ""
}
