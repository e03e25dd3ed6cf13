/*
 * Adapts an AppLovin MAX rewarded ad to the FullscreenAd flow: the constructor binds the MAX
 * instance to this object, loadAdInstance fetches it (through an Amazon request on the first load
 * when enabled), and onAdInstanceReady shows it only while the app is in the foreground. Reward
 * state lives in onCompleteShown, which onUserRewarded sets and which a hide, failure, new request
 * or dispose clears. Two flags, rewardedShown and postponedRelease, make a release that arrives
 * during display wait until the ad is hidden or the request fails.
 */
package com.obnenor.advertizer.ads

import android.app.Activity
import com.obnenor.advertizer.common.AdsCancel
import com.obnenor.advertizer.common.AdsError
import com.obnenor.advertizer.common.Configurator
import com.obnenor.advertizer.common.toAppAdInfo
import com.obnenor.advertizer.debug.LoadingEventTracker
import com.obnenor.advertizer.utils.AmazonServiceHelper
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxReward
import com.applovin.mediation.MaxRewardedAdListener
import com.applovin.mediation.ads.MaxRewardedAd
import java.util.concurrent.atomic.AtomicBoolean
import io.reactivex.rxjava3.subjects.BehaviorSubject
import timber.log.Timber

internal class Rewarded(
    activity: Activity,
    private val config: Configurator.Rewarded,
    adReadySubject: BehaviorSubject<Boolean>,
    impressionListener: ImpressionListener,
    revenueListener: RevenueListener,
    loadingTracker: LoadingEventTracker
) : FullscreenAd(activity, adReadySubject, impressionListener, revenueListener, loadingTracker),
    MaxRewardedAdListener {

    override val adType: Type = Type.REWARDED

    private lateinit var adInstance: MaxRewardedAd

    /**
     * Cleared on the first load that has Amazon enabled, so the Amazon request happens at most
     * once per instance.
     */
    private var isFirstLoad: Boolean = true

    init {
        adInstance = MaxRewardedAd.getInstance(config.adUnitId, activity).apply {
            setListener(this@Rewarded)
            setRevenueListener(this@Rewarded)
        }
    }

    override fun isEnabled(): Boolean {
        return config.isAllow.get()
    }

    override val defaultTimeoutSec: Long
        get() = config.loadTimeOutSec.get()

    override fun isAdReady(): Boolean {
        return adInstance.isReady
    }

    override fun showAdInstance(placement: String?, impressionId: String) {
        adInstance.showAd(placement, impressionId)
    }

    override fun loadAdInstance() {
        if (isFirstLoad && config.isAmazonEnabled) {
            isFirstLoad = false
            Timber.d("[Advertizer] [$adType] request amazon ad")
            AmazonServiceHelper.requestRewardedAd(adInstance, config.amazonUUID) {
                // The Amazon reply comes back later and release may have run in the meantime, so a
                // released instance skips the load.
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

    override fun onAdInstanceReady(isSuccess: Boolean) {
        request?.onReady(isSuccess)
        if (!isAppForeground()) {
            cancel(AdsCancel.APP_IN_BACKGROUND)
        } else {
            // Set before showAd so that a release arriving during display is deferred instead of
            // destroying the live ad.
            rewardedShown = true
            showAd(isSuccess)
        }
    }

    override fun onAdDisplayed(ad: MaxAd) {
        super.onAdDisplayed(ad)
        request?.onStartShow()
        onImpression(ad.toAppAdInfo(impressionId))
    }

    override fun onAdHidden(ad: MaxAd) {
        super.onAdHidden(ad)
        // Both flags are cleared before the deferred release runs, so that release takes the
        // teardown branch.
        onCompleteShown.set(false)
        rewardedShown = false
        checkPostponedRelease()
    }

    /**
     * True only between onUserRewarded and the next hide, failure, new request or dispose;
     * isCompleted reports it.
     */
    private val onCompleteShown = AtomicBoolean(false)

    override fun isCompleted(): Boolean {
        return onCompleteShown.get()
    }

    override fun onNewRequest() {
        onCompleteShown.set(false)
        rewardedShown = false
        // A released instance cannot load, so the new request is cancelled as MANUAL instead of
        // going to the base flow.
        if (isReleased) {
            request?.onCanceled(AdsCancel.MANUAL)
        } else {
            super.onNewRequest()
        }
    }

    override fun onRequestFailed(error: AdsError, isNetworkError: Boolean) {
        super.onRequestFailed(error, isNetworkError)
        onCompleteShown.set(false)
        rewardedShown = false
        checkPostponedRelease()
    }

    override fun disposeRequest() {
        onCompleteShown.set(false)
        super.disposeRequest()
    }

    override fun onUserRewarded(ad: MaxAd, reward: MaxReward) {
        Timber.d("[Advertizer] [$adType] onUserRewarded()")
        onCompleteShown.set(true)
        request?.onCompleteShown()
        // With a release pending, the request is also told of the close right away, passing true.
        if (postponedRelease) {
            request?.onClosed(true)
        }
    }

    override fun onRewardedVideoStarted(ad: MaxAd) {
        Timber.d("[Advertizer] [$adType] onRewardedVideoStarted()")
    }

    override fun onRewardedVideoCompleted(ad: MaxAd) {
        Timber.d("[Advertizer] [$adType] onRewardedVideoCompleted()")
    }

    /**
     * Set when release is called while the ad is shown; checkPostponedRelease consumes it and
     * resets it.
     */
    private var postponedRelease: Boolean = false

    private var rewardedShown: Boolean = false

    // While a rewarded ad is on screen the release is deferred until it is hidden or fails.
    override fun release() {
        if (rewardedShown) {
            postponedRelease = true
        } else {
            super.release()
            // The listener is detached before destroy, so this object is unhooked from the MAX
            // instance.
            adInstance.setListener(null)
            adInstance.destroy()
        }
    }


    /**
     * Clears the shown flag first, so release tears down at once even while the ad is still on
     * screen.
     */
    fun forceRelease() {
        rewardedShown = false
        release()
    }

    private fun checkPostponedRelease() {
        if (postponedRelease) {
            // Callers clear rewardedShown first, so this call takes the teardown branch instead of
            // postponing again.
            release()
            postponedRelease = false
        }
    }
}
