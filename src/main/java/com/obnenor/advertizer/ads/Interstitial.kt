/*
 * Binds FullscreenAd to a MAX interstitial: the configuration decides whether ads are allowed, the
 * load timeout and whether Amazon is used. The MaxInterstitialAd reports its events back to this
 * object, which is its listener. Readiness comes from the instance, and completion is always true,
 * so onClosed always reports a completed view.
 */
package com.obnenor.advertizer.ads

import android.app.Activity
import com.obnenor.advertizer.common.Configurator
import com.obnenor.advertizer.common.toAppAdInfo
import com.obnenor.advertizer.debug.LoadingEventTracker
import com.obnenor.advertizer.utils.AmazonServiceHelper
import com.applovin.mediation.MaxAd
import com.applovin.mediation.ads.MaxInterstitialAd
import io.reactivex.rxjava3.subjects.BehaviorSubject
import timber.log.Timber

class Interstitial(activity: Activity,
                   private val config: Configurator.Interstitial,
                   adReadySubject: BehaviorSubject<Boolean>,
                   impressionListener: ImpressionListener,
                   revenueListener: RevenueListener,
                   loadingTracker: LoadingEventTracker
) : FullscreenAd(activity,
    adReadySubject,
    impressionListener,
    revenueListener,
    loadingTracker) {

    override val adType = Type.INTERSTITIAL
    override fun isEnabled() = config.isAllow.get()
    override fun isAdReady() = adInstance.isReady
    override fun isCompleted() = true
    override fun onAdInstanceReady(preloaded: Boolean) {
        // onReady receives a Runnable that shows the ad, so the caller decides when, or whether,
        // to display it.
        request?.onReady(preloaded) { showAd(preloaded) }
    }
    override fun loadAdInstance() {
        // Only the first load with Amazon enabled goes through AmazonServiceHelper; the MAX load
        // then runs in its callback and is skipped if release() happened meanwhile. All later
        // loads go straight to MAX.
        if (isFirstLoad && config.isAmazonEnabled) {
            isFirstLoad = false
            Timber.d("[Advertizer] [$adType] request amazon ad")
            AmazonServiceHelper.requestInterstitialAd(adInstance, config.amazonUUID) {
                if (!isReleased) {
                    Timber.d("[Advertizer] [$adType] loadAd()")
                    adInstance.loadAd()
                }
            }
        } else {
            Timber.d("[Advertizer] [$adType] loadAd()")
            adInstance.loadAd()
        }
    }

    override fun showAdInstance(placement: String?, impressionId: String) {
        adInstance.showAd(placement, impressionId)
    }

    override val defaultTimeoutSec: Long
        get() = config.loadTimeOutSec.get()

    private var isFirstLoad = true

    /**
     * This object is registered for both ad and revenue events, so FullscreenAd's MAX callbacks
     * receive this instance's loads, displays and failures.
     */
    private var adInstance: MaxInterstitialAd = MaxInterstitialAd(config.adUnitId, activity).apply {
        setListener(this@Interstitial)
        setRevenueListener(this@Interstitial)
    }

    override fun release() {
        super.release()
        adInstance.run {
            // The listener is detached before destroy so no further events reach the released
            // object.
            setListener(null)
            destroy()
        }
    }

    override fun onAdDisplayed(ad: MaxAd) {
        super.onAdDisplayed(ad)
        // Start and complete are reported back to back at display time, and then the impression is
        // sent with the id set in showAd.
        request?.onStartShow()
        request?.onCompleteShown()

        onImpression(ad.toAppAdInfo(impressionId))
    }
}
