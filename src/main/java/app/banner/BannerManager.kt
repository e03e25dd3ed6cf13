/*
 * Decides whether the banner shows by combining a re-evaluation trigger, the ads-allowed flow and
 * the hide-ads setting, then shows or hides the banner in the stored container. The collector
 * started in init runs in the app scope for the manager's whole lifetime. Each result is written
 * to visible and stateFlow before the view is touched. Callers set bannerContainer and holder,
 * then emit on eventChannel so the banner appears there. detachHolder clears both and releases the
 * banner.
 */
package app.banner

import android.view.ViewGroup
import androidx.core.view.isVisible
import app.campaign.CampaignAnalytics
import app.di2.AppScope
import app.prefs.GeneralDataStore
import app.prefs.ShouldHideAdsFlow
import com.obnenor.advertizer.common.AdsError
import com.obnenor.advertizer.common.AppAdInfo
import com.jalralix.twins.ads.AdsManager
import com.talvotix.sdk.model.CampaignType
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch

@Singleton
class BannerManager @Inject constructor(
    appScope: AppScope,
    private val adsManager: AdsManager,
    private val generalDataStore: GeneralDataStore,
    private val gandalfAnalytics: CampaignAnalytics,
) {

    // Each emission makes the banner visibility be evaluated again
    val eventChannel = MutableSharedFlow<Unit>(replay = 1)

    var visible = false
    val stateFlow = MutableStateFlow(visible)

    var bannerContainer: ViewGroup? = null
    var holder: BannerHolder? = null

    fun detachHolder(holder: BannerHolder) {
        // A call from a holder that is no longer attached is ignored, so it cannot clear a newer
        // holder's container.
        if (this.holder != holder) return
        this.holder = null
        bannerContainer = null

        adsManager.getBanner()?.release()
    }

    init {
        appScope.launch {
            val isAdsAllowedFlow = adsManager.isAdsAllowedFlow()
            val shouldHideAddsFlow = ShouldHideAdsFlow(generalDataStore.dataStore.data, generalDataStore)

            // combine emits nothing until all three flows have emitted once, so nothing is shown
            // before the first eventChannel emission. replay = 1 keeps the last trigger for the
            // collector.
            combine(
                eventChannel,
                isAdsAllowedFlow,
                shouldHideAddsFlow.distinctUntilChanged()
            ) { _, allowed, shouldHide ->
                return@combine allowed && !shouldHide
            }
                .collect {
                    visible = it
                    stateFlow.value = it
                    if (visible) {
                        showBanner()
                    } else {

                        // This only hides the container; the banner itself is released only in
                        // detachHolder.
                        bannerContainer?.isVisible = false
                    }
                }
        }
    }


    private fun showBanner() {
        // Without a container nothing is shown, but visible stays true, so a later trigger after a
        // container is set shows the banner.
        val container = bannerContainer ?: return
        container.isVisible = true
        adsManager.getBanner()?.apply {
            setBannerContainer(container)
            // A fresh listener is attached on every show; it reports load and display failures and
            // clicks to campaign analytics as banner events.
            setAppAddListener(object : AppAdListenerAdapter() {
                override fun onAdLoadFailed(adUnitId: String, error: AdsError) {
                    gandalfAnalytics.trackImpressionFail(CampaignType.BANNER, error.message)
                }

                override fun onAdDisplayFailed(appAd: AppAdInfo, error: AdsError) {
                    gandalfAnalytics.trackImpressionFail(CampaignType.BANNER, error.message)
                }

                override fun onAdClicked(appAd: AppAdInfo) {
                    gandalfAnalytics.trackClick(CampaignType.BANNER)
                }
            })
            show()
        }
    }
}
