/*
 * Shows or hides an ad banner inside a container supplied by the host, driven by lifecycle events
 * and a combined stream of signals. On create it starts a fresh job and collects three flows: a
 * campaign trigger, the ads-allowed flow and the blocked-banner flow. It stores the outcome in
 * canShowBanner and applies it at once. Setting bannerContainer reapplies the last stored outcome.
 * On destroy it cancels the job, releases the banner and clears the container.
 */
package com.jalralix.twins.ads.banner

import android.annotation.SuppressLint
import android.view.ViewGroup

import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent

import com.obnenor.advertizer.common.AdsError
import com.obnenor.advertizer.common.AppAdInfo
import com.obnenor.gandalf.model.CampaignType
import com.jalralix.twins.ads.AdsManager

import analytics.GandalfAnalytics

import datastore.GeneralDataStore

import listeners.AppAdListener

import javax.inject.Inject
import javax.inject.Singleton

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.combine

@Singleton
class BannerManager @Inject constructor(
    private val adsManager: AdsManager,
    private val generalDataStore: GeneralDataStore,
    private val gandalfAnalytics: GandalfAnalytics
) : LifecycleObserver, CoroutineScope {

    private lateinit var job: Job
    /**
     * Replay of one keeps the last campaign signal, so combine still sees it when
     * notifyBannerCampaign ran before collection started.
     */
    private val bannerCampaignFlow: MutableSharedFlow<Unit> = MutableSharedFlow(1)

    /**
     * Uses the main dispatcher so view changes run on the UI thread. Job must be set by
     * onViewCreated first, or reading this lateinit property throws.
     */
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main + job

    var bannerContainer: ViewGroup? = null
        set(value) {
            field = value

            // A container attached after a status change still gets the right visibility from the
            // stored flag.
            if (canShowBanner) {
                showBanner()
            } else {
                hideBanner()
            }
        }

    private var canShowBanner = false

    private fun hideBanner() {
        bannerContainer?.isVisible = false
    }

    @SuppressLint("CheckResult")
    private fun listenForBannerStatus() {
        // combine emits only after all three flows have emitted once, so nothing is shown before
        // notifyBannerCampaign is called. The campaign value itself is ignored.
        launch {
            // The banner is shown only while ads are allowed and the banner is not blocked
            combine(
                bannerCampaignFlow,
                adsManager.isAdsAllowedFlow(),
                generalDataStore.hasBlockedBannerFlow()
            )
            { campaign, hasAnyAds, hasBlockedBanner ->
                hasAnyAds && !hasBlockedBanner
            }.collect { canShowBanner ->
                this@BannerManager.canShowBanner = canShowBanner
                if (canShowBanner) {
                    showBanner()
                } else {
                    hideBanner()
                }
            }
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    private fun onViewCreated() {
        job = Job()
        listenForBannerStatus()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    private fun onViewDestroyed() {
        job.cancel()
        // Releases the banner before clearing the container. Setting null runs the setter, which
        // then changes no view because both branches need a container.
        adsManager.getBanner()?.release()
        bannerContainer = null
    }

    private fun showBanner() {
        var container = bannerContainer ?: return
        container.isVisible = true

        // Each call rebinds the container and attaches a fresh listener, and both display and load
        // failures are logged as banner failures.
        adsManager.getBanner()?.run {
            setBannerContainer(bannerContainer!!)
            setAppAddListener(object : AppAdListener {
                override fun onAdDisplayFailed(appAd: AppAdInfo, error: AdsError) {
                    gandalfAnalytics.logAdFailed(CampaignType.BANNER, error.message)
                }

                override fun onAdLoadFailed(adUnitId: String, error: AdsError) {
                    gandalfAnalytics.logAdFailed(CampaignType.BANNER, error.message)
                }

                override fun onAdClicked(appAd: AppAdInfo) {
                    gandalfAnalytics.logAdClicked()
                }
            })
            show()
        }
    }

    fun notifyBannerCampaign() {
        // With replay of one this call does not suspend, and a newer signal replaces an older one
        // that has not been collected.
        bannerCampaignFlow.tryEmit(Unit)
    }
}
