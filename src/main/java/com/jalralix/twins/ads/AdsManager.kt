/*
 * Wraps one lazily built Advertizer, attaches it to the current activity, and switches ads on or
 * off from the GDPR grant and the consent flow. init must run with an activity first: it attaches
 * the activity, feeds impression events into ImpressionTracker, applies the cached permission and
 * then starts a status job in the app scope. handleAdsStatus is the only writer of the enabled
 * flag, the cached field and the state flow, so all three stay in step. Banner, interstitial and
 * rewarded requests pass straight through to the Advertizer.
 */
package com.jalralix.twins.ads

import android.app.Application
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import app.campaign.CampaignAnalytics
import app.consent.ConsentManager
import app.di2.AppConfig
import app.di2.AppScope
import app.prefs.GeneralDataStore
import com.obnenor.advertizer.Advertizer
import com.obnenor.advertizer.ads.Banner
import com.obnenor.advertizer.ads.FullscreenAd
import com.jalralix.twins.activity.ActivityDepended
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.rx3.asFlow
import timber.log.Timber
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class AdsManager @Inject constructor(
    private val app: Application,
    internal val generalDataStore: GeneralDataStore,
    private val appConfig: AppConfig,
    internal val gandalfAnalytics: CampaignAnalytics,
    private val gdpr: ConsentManager,
    private val appScope: AppScope,
    private val consentController: AdsConsentController,
) : ActivityDepended() {

    /**
     * Built on first access, not at construction, with keys supplied by AdsKeysConfigurer;
     * rewarded loads time out after 15 seconds.
     */
    val advertizer: Advertizer by lazy {
        val keysConfigurer = AdsKeysConfigurer(this)
        val advertizer = Advertizer(app, false, keySet = keysConfigurer)
        advertizer.configurator.rewarded.loadTimeOutSec.set(15)
        advertizer
    }

    /**
     * Snapshot taken when the singleton is created; after that only handleAdsStatus changes it.
     */
    private var isAdsAllowed = gdpr.isGranted() && consentController.canRequestAds

    /**
     * Starts false even when the snapshot is true, until init calls handleAdsStatus.
     */
    private val isAdsAllowedFlow = MutableStateFlow(false)

    private fun configureAdvertizer() {
        // Without an attached activity nothing is configured and no error is raised.
        val activity = activity ?: return

        advertizer.attachActivity(activity)

        // Collection lives in the activity's lifecycle scope, so it ends with that activity,
        // unlike the status job in appScope.
        activity.lifecycleScope.launch {
            advertizer.observeImpressionEvents().asFlow().collect(ImpressionTracker(this@AdsManager))
        }
    }

    private fun handleAdsStatus(isAdsAllowed: Boolean) {
        Timber.d("handleAdsStatus: isAdsAllowed=$isAdsAllowed")

        advertizer.setEnabled(isAdsAllowed)
        // The filters in observeAdsStatus compare against this field, so it must change together
        // with the flow.
        this.isAdsAllowed = isAdsAllowed
        isAdsAllowedFlow.value = isAdsAllowed

    }

    private var adsStatusJob: Job? = null
    private fun observeAdsStatus() {

        handleAdsStatus(isAdsAllowed)
        // The filter reads the field at each emission, so a GDPR value equal to the current state
        // is dropped, for example granted true while ads are already allowed.
        val gdprStatus = gdpr.granted.asFlow().distinctUntilChanged()
            .filter { it != isAdsAllowed }

        val consentFlowStatus = consentController.consentFlowComplete


        // combine emits only after both flows have produced a value; the consent-flow value itself
        // is ignored and canRequestAds is read fresh. Each init call stores only the latest job.
        adsStatusJob = gdprStatus
            .combine(consentFlowStatus) { isGranted, _ -> isGranted && consentController.canRequestAds }
            .filter { it != isAdsAllowed }
            .onEach { handleAdsStatus(it) }
            .launchIn(appScope)
    }

    fun getBanner(): Banner? = advertizer.getBanner()

    override fun init(activity: AppCompatActivity) {
        super.init(activity)
        configureAdvertizer()
        observeAdsStatus()
    }

    /**
     * Returns the backing flow itself, typed as mutable.
     */
    fun isAdsAllowedFlow(): MutableStateFlow<Boolean> = isAdsAllowedFlow
    fun observeInterstitialAdStatus(): Flow<Boolean> = advertizer.observeInterstitialAdStatus().asFlow()

    override fun onDestroy() {
        // The status job runs in appScope and outlives the activity unless it is cancelled here.
        adsStatusJob?.cancel()
        adsStatusJob = null
        activity?.let { advertizer.detachActivity(it) }
        super.onDestroy()
    }

    /**
     * Interstitial and rewarded requests differ only in the full-screen type passed.
     */
    fun requestInterstitial(request: FullscreenAd.RequestCallback): FullscreenAd? {
        return advertizer.requestFullScreenAd(FullscreenAd.Type.INTERSTITIAL, request)
    }

    fun requestRewardedVideo(request: FullscreenAd.RequestCallback): FullscreenAd? {
        return advertizer.requestFullScreenAd(FullscreenAd.Type.REWARDED, request)
    }

}
