/*
 * Fills an AdsKeys object when invoked as a function: the AppLovin user id comes from the ads
 * manager's general data store, and three ad unit ids are set to fixed strings.
 */
package com.jalralix.twins.ads

import com.obnenor.advertizer.common.AdsKeys
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.runBlocking

class AdsKeysConfigurer(private val adsManager: AdsManager) : (AdsKeys) -> Unit {

    override fun invoke(keys: AdsKeys) {
        // Blocks the calling thread until the user id lookup finishes
        keys.appLovinUserId = runBlocking(EmptyCoroutineContext) {
            adsManager.generalDataStore.getClientId()
        }

        keys.bannerAdUnitId = "YOUR_BANNER_AD_UNIT_ID"
        keys.interstitialAdUnitId = "YOUR_INTERSTITIAL_AD_UNIT_ID"
        keys.rewardedAdUnitId = "YOUR_REWARDED_AD_UNIT_ID"
    }
}
