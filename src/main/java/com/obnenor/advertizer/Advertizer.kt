package com.obnenor.advertizer

import ads.tracking.AdImpressionData
import ads.tracking.AnalyticsRegistry
import android.app.Activity
import android.app.Application
import androidx.annotation.MainThread
import androidx.preference.PreferenceManager
import app.consent.ConsentManager
import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustAdRevenue
import com.dravavo.api.DravaVoSDK
import com.obnenor.advertizer.ads.Banner
import com.obnenor.advertizer.ads.FullscreenAd
import com.obnenor.advertizer.ads.ImpressionListener
import com.obnenor.advertizer.ads.Interstitial
import com.obnenor.advertizer.ads.RevenueListener
import com.obnenor.advertizer.ads.Rewarded
import com.obnenor.advertizer.common.AdsCancel
import com.obnenor.advertizer.common.AdsKeys
import com.obnenor.advertizer.common.AppAdInfo
import com.obnenor.advertizer.common.Configurator
import com.obnenor.advertizer.debug.LoadingEvent
import com.obnenor.advertizer.debug.LoadingEventTracker
import com.obnenor.advertizer.debug.RequestSource
import com.obnenor.advertizer.utils.AmazonServiceHelper
import com.applovin.sdk.AppLovinSdk
import com.applovin.sdk.AppLovinSdkConfiguration
import com.applovin.sdk.AppLovinSdkSettings
import com.fyber.inneractive.sdk.external.InneractiveAdManager
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.subjects.BehaviorSubject
import io.reactivex.rxjava3.subjects.PublishSubject
import io.reactivex.rxjava3.subjects.Subject
import timber.log.Timber

class Advertizer(
    private val app: Application,
    private val isVerboseLogging: Boolean = false,
    private val isTestMode: Boolean = false,
    keySet: ((adsKeys: AdsKeys) -> Unit),
): ImpressionListener, RevenueListener {

    private val compositeDisposable = CompositeDisposable()
    private val enabledSubject = BehaviorSubject.create<Boolean>()
    private val gdpr: ConsentManager by lazy { ConsentManager(app) }

    /**
     * keySet fills the AdsKeys before the Configurator is built from them.
     */
    val configurator = Configurator(AdsKeys().also { keySet(it) })
    private val interLoadTracker = LoadingEventTracker()
    private val rewardLoadTracker = LoadingEventTracker()

    private var activity: Activity? = null
    private var bannerInst: Banner? = null
    private var interInst: Interstitial? = null
    private var rewardedInst: Rewarded? = null
    private var lostRewarded: Rewarded? = null


    //================================================================================================================================================================
    //= SDK CALLBACKS
    //================================================================================================================================================================

    private val isInitializedSubject = BehaviorSubject.createDefault(false)
    private val impressionEventSubject: Subject<AppAdInfo> = PublishSubject.create<AppAdInfo>()
    private val rewardedReadySubject = BehaviorSubject.createDefault(false)
    private val interstitialReadySubject = BehaviorSubject.createDefault(false)
    private val revenuePaidEventSubject: Subject<AppAdInfo> = PublishSubject.create<AppAdInfo>()

    init {
        // Legacy IAB consent keys are removed from the default preferences on every construction.
        // apply() writes them asynchronously.
        removeLegacyGDPRPrefs()
    }

    //================================================================================================================================================================
    //= Private
    //================================================================================================================================================================

    private fun enableAds(enable: Boolean) {
        // All three formats are switched together. Consent or the user flag cannot enable one
        // format alone.
        configurator.banner.isAllow.set(enable)
        configurator.interstitial.isAllow.set(enable)
        configurator.rewarded.isAllow.set(enable)
    }

    private fun getInterstitial(): Interstitial? {
        if (interInst == null) {
            // The instance is tied to the activity attached when it was created. It stays in use
            // until releaseSDK clears it, and it is null while no activity is attached.
            interInst = activity?.let { activity ->
                Interstitial(activity, configurator.interstitial,
                    interstitialReadySubject, this, this, interLoadTracker)
            }
        }

        return interInst
    }

    private fun getRewarded(): Rewarded? {
        if (rewardedInst == null) {
            // While a rewarded ad from a previous session has not finished releasing, no new
            // Rewarded is created and this returns null. requestFullScreenAd clears that block for
            // rewarded requests.
            if (lostRewarded == null || lostRewarded!!.isReleased) {
                rewardedInst = activity?.let { activity ->
                    Rewarded(activity, configurator.rewarded,
                        rewardedReadySubject, this, this, rewardLoadTracker)
                }
            }
        }

        return rewardedInst
    }

    private fun initSDK() {
        Timber.d("[Advertizer] initSDK")

        // Without an attached activity, initialization is skipped entirely and
        // isInitializedSubject stays unchanged.
        activity?.let { activity ->
            //amazon
            if (configurator.isAmazonEnabled) {
                // Amazon is configured before MAX starts initializing.
                AmazonServiceHelper.init(activity, configurator.amazonAppId)
                AmazonServiceHelper.setLogsEnabled(isVerboseLogging)
                AmazonServiceHelper.setTestModeEnabled(isTestMode)
            }

            //max
            val settings = AppLovinSdkSettings(activity)
            settings.setVerboseLogging(isVerboseLogging)
            val max = AppLovinSdk.getInstance(settings, activity)
            max.setMediationProvider("max")

            // The user identifier is set before initializeSdk is called.
            configurator.appLovinUserId?.let { uId ->
                max.setUserIdentifier(uId)
            }

            //fyber
            if (isVerboseLogging) {
                InneractiveAdManager.setLogLevel(2)
            }

            //initialize
            max.initializeSdk {
                // Consent geography is known only after MAX initialization. It is passed to
                // DravaVoSDK before notifyInitialized starts any precache request.
                val geography = max.configuration.consentFlowUserGeography
                val isGdpr = geography == AppLovinSdkConfiguration.ConsentFlowUserGeography.GDPR
                DravaVoSDK.setSubjectToGDPR(isGdpr)
                notifyInitialized()
            }
        }
    }

    private fun notifyInitialized() {
        // The initialized state is published before precaching, so the banner and other
        // onInitialized observers can react to the same transition.
        isInitializedSubject.onNext(true)

        // Precache at start happens only when each format's flag allows it. getInterstitial() or
        // getRewarded() may create the instance here.
        if (configurator.interstitial.isAllowPreCacheOnStart.get()) {
            Timber.d("[Advertizer] Try to preCache inter")
            getInterstitial()?.preCacheAd(RequestSource.START_PRECACHE)
        }

        if (configurator.rewarded.isAllowPreCacheOnStart.get()) {
            Timber.d("[Advertizer] Try to preCache Rewarded")
            getRewarded()?.preCacheAd(RequestSource.START_PRECACHE)
        }
    }

    private fun releaseSDK() {
        Timber.d("[Advertizer] releaseSDK")

        bannerInst?.release()
        bannerInst = null

        interInst?.release()
        interInst = null

        rewardedInst?.release()
        // If release() did not complete, the instance is kept as lostRewarded. It can be
        // force-released later, and it stops getRewarded from building a second one meanwhile.
        if (rewardedInst?.isReleased == false) {
            lostRewarded = rewardedInst
        }
        rewardedInst = null

        // Publishing false does not reach onInitialized subscribers, because that stream filters
        // false values out.
        isInitializedSubject.onNext(false)
        // Trackers are released along with the SDK. resetSession only resets their metrics.
        interLoadTracker.release()
        rewardLoadTracker.release()
    }


    private fun removeLegacyGDPRPrefs() {
        PreferenceManager.getDefaultSharedPreferences(app).edit().apply {
            remove("IABConsent_SubjectToGDPR")
            remove("IABConsent_ConsentString")
            remove("IABConsent_LastUpdated")
            apply()
        }
    }

    private fun trackAdsImpression(data: AppAdInfo) {
        val impressionData = AdImpressionData(
            sourceNetwork = data.networkName,
            adFormat = data.adFormat.displayName,
            adUnitName = data.adFormat.displayName,
            revenue = data.revenueValue,
            adUnitId = data.adUnitId,
            placement = data.placement
        )

        val maxTracker = AnalyticsRegistry.tracker
        maxTracker?.trackAdImpression(impressionData)

        // The MAX tracker still receives impressions with negative revenue, but Adjust does not.
        // Zero revenue is still sent to Adjust.
        if (data.revenueValue < 0) return

        val adjustAdRevenue = AdjustAdRevenue("applovin_max_sdk")
        adjustAdRevenue.setRevenue(data.revenueValue, "USD")
        adjustAdRevenue.setAdRevenueNetwork(data.networkName)
        adjustAdRevenue.setAdRevenueUnit(data.adUnitId)
        adjustAdRevenue.setAdRevenuePlacement(data.placement ?: "")
        Adjust.trackAdRevenue(adjustAdRevenue)
    }


    //================================================================================================================================================================
    //= PUBLIC
    //================================================================================================================================================================

    /**
     * Attaches the advertising component to a host activity and starts observing lifecycle-bound SDK state.
     *
     * This method should be called from the main thread when the library owner becomes the active
     * consumer of ads. The library combines the current user opt-in state with GDPR consent state and
     * uses that result to initialize or release the SDK at the appropriate time.
     */
    @MainThread
    fun attachActivity(activity: Activity) {
        Timber.d("[Advertizer] attachActivity: ${activity.javaClass.name}")
        // Attaching a new activity first detaches the old one. This disposes its subscription and
        // releases instances bound to it, so they are never reused with the new host.
        this.activity?.let{ detachActivity(it) }
        this.activity = activity

        // Ads run only when both the user flag and consent are true. The distinctUntilChanged
        // calls keep repeated equal values from re-running init or release.
        Observable.combineLatest(
            enabledSubject.distinctUntilChanged(),
            gdpr.granted.distinctUntilChanged()
        ) { a: Boolean, b: Boolean -> a && b }
            .distinctUntilChanged()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ isEnable ->
                enableAds(isEnable)
                if (isEnable) {
                    initSDK()
                } else {
                    releaseSDK()
                }
            }, { error ->
                Timber.e(error)
            })
            .let { compositeDisposable.add(it) }
    }

    /**
     * Detaches the given activity from the advertising component and cancels pending SDK bindings.
     *
     * Call this from the main thread when the previously attached activity is being destroyed or is
     * no longer the active host for ads. If the provided activity is not the currently attached one,
     * the call is ignored.
     */
    @MainThread
    fun detachActivity(activity: Activity) {
        Timber.d("[Advertizer] detachActivity: ${activity.javaClass.name}")
        if (this.activity != activity) return

        // The subscription is disposed before releaseSDK, so the enable/consent pipeline cannot
        // re-initialize the SDK during teardown.
        compositeDisposable.clear()
        releaseSDK()
        this.activity = null

        // lostRewarded is dropped only once its release has actually finished. Otherwise it stays
        // to block or be force-released later.
        if (lostRewarded?.isReleased == true) {
            lostRewarded = null
        }
    }


    //================================================================================================================================================================
    //= API
    //================================================================================================================================================================

    /**
     * Creates or returns the banner manager associated with the currently attached activity.
     *
     * The returned {@code Banner} instance is used to configure and display banner ads in the host
     * UI.
     */
    fun getBanner(): Banner? {
        if (bannerInst == null) {
            // The banner gets onInitialized, so it can wait for the SDK instead of checking
            // readiness itself.
            bannerInst = activity?.let { activity ->
                Banner(activity, configurator.banner, onInitialized, this, this)
            }
        }

        return bannerInst
    }

    /**
     * Returns a stream that emits when the advertising SDK becomes available for ad loading.
     */
    val onInitialized: Observable<Unit> get() {
        // Every read builds a new derived stream that emits Unit on each transition to true.
        // Release transitions are filtered out.
        return isInitializedSubject
            .filter { it }
            .map {}
    }

    /**
     * Indicates whether a rewarded ad is loaded and ready to be shown.
     */
    val isRewardedReady: Boolean get() { return getRewarded()?.isAdReady() ?: false }

    /**
     * Indicates whether an interstitial ad is loaded and ready to be shown.
     */
    val isInterstitialReady: Boolean get() { return getInterstitial()?.isAdReady() ?: false }

    /**
     * Returns a stream of impression callbacks reported by the advertising layer.
     *
     * Use this stream when you need to track which ad formats were actually shown.
     */
    fun observeImpressionEvents(): Subject<AppAdInfo> { return impressionEventSubject }

    /**
     * This is the loading timeline of interstitial ads, taken from their tracker.
     */
    fun observeInterLoadingEvents(): Observable<LoadingEvent> { return interLoadTracker.eventSubject }

    /**
     * Returns a subject that emits the currently known ready state for interstitial ads.
     */
    fun observeInterstitialAdStatus(): BehaviorSubject<Boolean> { return interstitialReadySubject }

    /**
     * Returns a stream of revenue-paid callbacks whose revenue value is positive.
     *
     * The emitted payloads contain the reported ad metadata and revenue value.
     */
    fun observeRevenuePaidEvents(): Subject<AppAdInfo> { return revenuePaidEventSubject }

    /** Loading timeline for reward ads in the current session/screen. */
    fun observeRewardLoadingEvent(): Observable<LoadingEvent> { return rewardLoadTracker.eventSubject }

    /**
     * Returns a subject that emits the currently known ready state for rewarded ads.
     */
    fun observeRewardedAdStatus(): BehaviorSubject<Boolean> { return rewardedReadySubject }


    //================================================================================================================================================================
    //= Callbacks
    //================================================================================================================================================================

    override fun onImpression(info: AppAdInfo) {
        Timber.d("[Advertizer] onImpression type=${info.adFormat} network=${info.networkName}")

        impressionEventSubject.onNext(info)
        trackAdsImpression(info)
    }

    override fun onRevenuePaid(info: AppAdInfo) {
        Timber.d("[Advertizer] onRevenuePaid type=${info.adFormat} network=${info.networkName}")
        // Only strictly positive revenue is emitted. Zero and negative values are dropped, unlike
        // the Adjust path, which accepts zero.
        if (info.revenueValue > 0) {
            revenuePaidEventSubject.onNext(info)
        }
    }

    //================================================================================================================================================================
    //= PUBLIC
    //================================================================================================================================================================

    /**
     * Requests a fullscreen ad of the specified type.
     *
     * Rewarded requests force-release a rewarded ad left over from a previous SDK session.
     * A pending request of the other ad type is cancelled.
     * The method returns the fullscreen ad instance associated with the request or `null` when no
     * activity is attached.
     *
     * @param type Concrete ad format to request.
     * @param request Callback for this request.
     */
    fun requestFullScreenAd(
        type: FullscreenAd.Type,
        request: FullscreenAd.RequestCallback
    ): FullscreenAd? {
        // This must run before getRewarded(), which refuses to create an instance while an
        // unreleased lostRewarded exists.
        if (type == FullscreenAd.Type.REWARDED) {
            lostRewarded?.forceRelease()
            lostRewarded = null
        }

        val ad = when(type) {
            FullscreenAd.Type.INTERSTITIAL -> getInterstitial()
            FullscreenAd.Type.REWARDED -> getRewarded()
        }

        // Null here means no activity is attached. For rewarded, the lingering instance was
        // already cleared above.
        if (ad == null) {
            val error = IllegalStateException("Illegal state: initialization error.")
            Timber.e(error, "[Advertizer] Initialization error while request ${type.shortName}")
            return null
        }

        ad.requestShow(request)

        // cancel the pending request of the other ad type
        val offered = when(type) {
            FullscreenAd.Type.INTERSTITIAL -> rewardedInst
            FullscreenAd.Type.REWARDED -> interInst
        }
        if (offered?.hasPendingRequest == true) {
            offered.cancel(AdsCancel.NEW_REQUEST)
        }

        return ad
    }

    /**
     * Resets the per-session loading metrics of the interstitial and rewarded trackers.
     */
    fun resetSession() {
        // Only the metrics are reset. Tracker subscriptions and the ad instances are left as they
        // are.
        interLoadTracker.reset()
        rewardLoadTracker.reset()
    }

    /**
     * Enables or disables ad delivery for the current advertising instance.
     *
     * Combined with the GDPR consent state, this flag enables or disables the banner, interstitial
     * and rewarded components and initializes or releases the SDK accordingly.
     */
    fun setEnabled(isEnabled: Boolean) {
        enabledSubject.onNext(isEnabled)
    }

    /**
     * Launches the AppLovin MAX mediation debugger using the attached activity context.
     */
    fun showMediationDebug() {
        activity?.let { activity ->
            AppLovinSdk.getInstance(activity).showMediationDebugger()
        }
    }
}
