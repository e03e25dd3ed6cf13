/*
 * Connects the campaign SDK to the app: it sets up the SDK service once, then turns app events
 * such as purchases, failed interstitials, failed rewarded videos and closed promos into campaign
 * lookups and shows the result. init() must run first: it marks the service set up, wires consent,
 * ad id and currency rates, applies session limits and starts the resume-triggered reloads and
 * purchase collector. init(activity) then hands the activity to every handler and starts the
 * failure collectors once. Campaigns are matched with findCampaign and sent to the CampaignHandler
 * registered for their exact runtime class. The preprocessed buffers let a screen look up a
 * campaign early and show it later.
 */
package com.jalralix.twins.gandalf

import android.util.Log

import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.edit

import com.jalralix.twins.activity.ActivityDepended
import com.jalralix.twins.ads.rewards.RewardedProduct
import com.jalralix.twins.debug.StagingGandalfFlow
import com.jalralix.twins.debug.DebugDataStore
import com.jalralix.twins.dialogs.manager.DialogManager
import com.jalralix.twins.gandalf.campaignHandlers.CampaignHandler
import com.jalralix.twins.gandalf.campaignHandlers.InAppCampaignHandler
import com.jalralix.twins.gandalf.campaignHandlers.RewardedVideoCampaignHandler
import com.jalralix.twins.inapps.model.InAppProduct
import com.jalralix.twins.inapps.model.ProductBonus
import com.jalralix.twins.inapps.success.BonusSuccessDialogEntry
import com.jalralix.twins.utils.runOnMainThread
import com.jalralix.twins.utils.toInAppProduct
import com.jalralix.twins.utils.toRewardedProduct
import com.talvotix.sdk.model.Campaign
import com.talvotix.sdk.model.CampaignType
import com.talvotix.sdk.model.InAppCampaign
import com.talvotix.sdk.model.Limits
import com.talvotix.sdk.model.LtoInfo
import com.talvotix.sdk.model.RewardedVideoCampaign
import com.talvotix.sdk.model.toMillis
import com.talvotix.sdk.utils.LoggingConfig

import app.popup.CampaignDialogPresenter
import app.rewards.RewardSpec
import app.rewards.RewardedVideoManager
import analytics.AnalyticsComponents
import analytics.logEvent
import analytics.GandalfCampaignParams
import analytics.InterSourceEventBuilder
import analytics.InterSourceShownBuilder
import analytics.RewardErrorEvent
import analytics.RewardEvent
import analytics.boosterTypeName
import app.campaign.CampaignEvent
import app.campaign.CampaignHolder
import app.campaign.EventResult
import app.campaign.EventResultBuffer
import app.campaign.FlagPair
import app.campaign.GandalfHolder
import app.inapps.PurchaseHandler
import app.boosters.BoosterType
import app.di2.AppConfig
import app.di2.AppScope
import app.consent.ConsentManager
import app.consent.runIfGranted
import app.lifecycle.SessionResumeTracker
import ads.inter.InterVideoManager
import auth.Env

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import analytics2.SessionStartFunction
import app.session.SdkInitializer
import currency.CachedRatesLoader
import currency.RatesInitializer
import currency.RatesReplacer
import currency.RemoteRatesFetcher

import javax.inject.Inject
import javax.inject.Singleton

import java.util.EnumMap

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.rx3.asFlow

/**
 * Handlers are found by the campaign's exact runtime class (campaign.javaClass), so a subclass
 * without its own map entry gets no handler.
 */
@Singleton
class GandalfManager @Inject constructor(
    private val appScope: AppScope,
    private val gandalfHolder: GandalfHolder,
    private val debugDataStore: DebugDataStore,
    private val appConfig: AppConfig,
    private val sessionTracker: SessionResumeTracker,
    private val interVideoManager: InterVideoManager,
    private val rewardedVideoManager: RewardedVideoManager,
    private val purchaseManager: PurchaseHandler,
    private val campaignPresenter: CampaignDialogPresenter,
    private val analytics: AnalyticsComponents,
    private val campaignAnalyticsInfoHolder: CampaignHolder,
    private val campaignHandlers: Map<
            Class<*>,
            @JvmSuppressWildcards CampaignHandler<*>>,
    private val dialogManager: DialogManager,
    private val gdpr: ConsentManager,
) : ActivityDepended() {

    /**
     * One buffer per CampaignEvent, created on first request by getPreprocessedEvent and never
     * removed; resetPreprocessedEvent only empties it.
     */
    private val preprocessedEvents =
        EnumMap<CampaignEvent, EventResultBuffer>(CampaignEvent::class.java)

    /**
     * Keeps the three failure and offer collectors from being launched again when a new activity
     * calls init(activity).
     */
    private var collectorsStarted = false

    fun init() {
        val campaignService = gandalfHolder.campaignService
        // The staging flag is read, but the environment stays PROD.
        runBlocking {
            // Blocks the calling thread until the debug store yields its first value; the value is
            // not used below.
            StagingGandalfFlow(debugDataStore.dataStore.data, debugDataStore).first()
        }
        val env = Env.PROD

        // When the stored environment differs, the old token no longer applies, so it is reset.
        // Campaigns reload here only if the service was already set up; otherwise the set-up
        // branch below loads them.
        if (campaignService.getStorage().environment != env) {
            campaignService.getStorage().prefs.edit { putString("environment", env.name) }
            campaignService.getAuthManager().resetToken()
            if (campaignService.isSetUp) {
                campaignService.loadCampaigns()
            }
        }

        LoggingConfig.enabled = false

        // Everything in this branch runs once per service lifetime, because isSetUp is set before
        // any other step.
        if (!campaignService.isSetUp) {
            campaignService.isSetUp = true
            campaignService.loadCampaigns()

            val activationState = campaignService.sessionTracker.value
            // Enables the activation state at most once and pushes a single foreground signal to
            // its subscribers.
            if (!activationState.enabled) {
                activationState.enabled = true
                activationState.foregroundEvents.onNext(true)
            }

            val analyticsTracker = campaignService.analyticsTracker
            // Each session start gives analytics a new session id and an app launch event.
            SdkInitializer.sessionSource.subscribe { SessionStartFunction(analyticsTracker)() }

            val stateStore = campaignService.getStateStore()
            if (LoggingConfig.enabled) {
                Log.d("[Talvotix]", "LTO setup()")
            }
            stateStore.restoreState()

            val adsInfoController = campaignService.trackingLinks
            val adsStorage = campaignService.getStorage()
            // With consent already stored, the advertising id is fetched now. Otherwise the
            // subscription waits for the first true on gdprGranted and fetches once; false values
            // are dropped.
            if (adsStorage.prefs.getBoolean("gdpr_granted", false)) {
                adsInfoController.fetchAdvertisingId()
            } else {
                // Loads the ads info once consent is granted
                adsStorage.gdprGranted.subject.hide()
                    .filter { granted -> granted }
                    .take(1L)
                    .subscribe { adsInfoController.fetchAdvertisingId() }
            }

            val currencyController = campaignService.currencyRates
            // Rates load only when caching is enabled. The remote fetch also needs an API key;
            // without one only cached rates are used.
            if (currencyController.cacheEnabled) {
                val ioScheduler = Schedulers.io()
                // Cached and remote rates load in parallel on io threads. Their main-thread
                // callbacks can arrive in any order, so cached rates may land after remote ones.
                Single.fromCallable(CachedRatesLoader(currencyController))
                    .subscribeOn(ioScheduler)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(RatesInitializer(currencyController)::invoke)
                if (currencyController.apiKey != null) {
                    Single.fromCallable(RemoteRatesFetcher(currencyController))
                        .subscribeOn(ioScheduler)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(RatesReplacer(currencyController)::invoke)
                }
            }
        }

        // On granted consent, the pref and the gdprGranted value are both set, and only if the
        // pref was still false, so repeat calls write nothing.
        gdpr.runIfGranted {
            val grantedService = gandalfHolder.campaignService
            if (!grantedService.getStorage().prefs.getBoolean("gdpr_granted", false)) {
                val storage = grantedService.getStorage()
                storage.prefs.edit {
                    putBoolean("gdpr_granted", true)
                    storage.gdprGranted.value = true
                }
            }
        }

        val limitsService = gandalfHolder.campaignService
        // Throws IllegalStateException if the SDK client is not initialized, stopping init()
        // before the session timeout and collectors are set up.
        check(limitsService.initialized.get()) {
            "Can't access limits before client was not initialized."
        }
        val limits = limitsService.getLimitsHolder().limits
        // Missing limits fall back to a default Limits(); a null sessionsInterval leaves the
        // tracker's timeout unchanged. The interval is converted to milliseconds, so a value of 30
        // becomes 30000 if toMillis treats it as seconds.
        val sessionsInterval = (limits ?: Limits()).sessionsInterval
        if (sessionsInterval != null) {
            sessionTracker.sessionTimeoutMillis = sessionsInterval.toDouble().toMillis
        }

        // Every session resume triggers a full sync.
        appScope.launch {
            sessionTracker.resumeEvents
                .asFlow()
                .collect {
                    gandalfHolder.campaignService.loadCampaigns()
                }
        }
        observeInAppRewardEvents()
    }

    private fun observeInAppRewardEvents() {
        appScope.launch {
            // For each purchase event, any open campaign dialog is closed first, so the success
            // dialog and the follow-up campaign are not shown over it.
            purchaseManager.events.collect {
                campaignPresenter.dialog?.let { dialog -> campaignPresenter.dismissDialog(dialog) }
                // The success dialog is skipped when one of these two in-app dialog fragments is
                // on screen or when the event's showResult is false. The booster-received campaign
                // is presented in every case.
                if (!isCustomInAppDialogOpened(listOf("SimpleInappDialogFragment",
                                                      "TripleInAppDialogFragment")) && it.showResult) {
                    showPurchaseSuccessDialog(it.bonus)
                }
                presentBonusReceivedCampaign(it.bonus)
            }
        }

    }

    /**
     * Returns true at the first tag found in the current activity's fragment manager. With no
     * activity every lookup yields null, so the result is false.
     */
    private fun isCustomInAppDialogOpened(dialogList: List<String>): Boolean {
        dialogList.forEach {
            val fragment =
                activity?.supportFragmentManager?.findFragmentByTag(it)
            if (fragment != null) return true
        }
        return false
    }

    override fun init(activity: AppCompatActivity) {
        super.init(activity)
        // Runs on every call, so handlers always hold the latest activity.
        campaignHandlers.values.forEach { it.init(activity) }
        // The first call launches the collectors on appScope; later calls keep using them.
        if (!collectorsStarted) {
            collectorsStarted = true
            observeOfferFinished()
            observeInterFailed()
            observeRvFailed()
        }
    }

    private fun observeInterFailed() {
        appScope.launch {
            // Each failure is logged twice under the same event name with two parameter builders,
            // then the event's key goes to the campaign lookup as inter_source.
            interVideoManager.failureFlow.collect { showFailedEvent ->
                logEvent(analytics,
                                        "interstitial_failed",
                                        InterSourceEventBuilder(showFailedEvent))
                logEvent(analytics,
                                        "interstitial_failed",
                                        InterSourceShownBuilder(showFailedEvent))

                val inter_source = showFailedEvent.event.key

                presentCampaign(CampaignEvent.INTERSTITIAL_FAILED,
                                mapOf("inter_source" to inter_source))
            }
        }
    }

    private fun observeRvFailed() {
        appScope.launch {
            // Mirrors observeInterFailed for rewarded videos: two logs, then REWARD_FAILED with
            // the failed event's key as reward_source.
            rewardedVideoManager.retryFlow.collect { singleFailedEvent ->
                logEvent(analytics,
                                        "rewarded_video_failed",
                                        RewardErrorEvent(singleFailedEvent))
                logEvent(analytics,
                                        "rewarded_video_failed",
                                        RewardEvent(singleFailedEvent))

                val reward_source =
                    singleFailedEvent.event.key
                presentCampaign(CampaignEvent.REWARD_FAILED,
                                mapOf("reward_source" to reward_source))
            }
        }
    }

    private fun observeOfferFinished() {
        appScope.launch {
            gandalfHolder.campaignService.getStateStore().completionSubject
                .observeOn(AndroidSchedulers.mainThread())
                .asFlow()
                .distinctUntilChanged()
                .collect { }
        }
    }

    /**
     * Builds analytics parameters for the promo-closed lookup from the campaign and events last
     * stored by trackEvent and trackCampaign.
     */
    private fun getPromoClosedParams(): Map<String, String> {
        val holder = campaignAnalyticsInfoHolder
        val promoSource = holder.currentEvent
        val campaign = holder.currentCampaign
        // Only products that convert to in-app or rewarded products add a bonus; other campaign
        // types give an empty list.
        val bonuses: List<ProductBonus> = when (campaign) {
            is InAppCampaign -> campaign.products
                .mapNotNull { it.toInAppProduct() }
                .map { it.bonus }
            is RewardedVideoCampaign -> campaign.products
                .mapNotNull { it.toRewardedProduct() }
                .map { it.productBonus }
            else -> emptyList()
        }
        // takeIf keeps reduce from throwing on an empty list. Two bonuses are merged with plus
        // into one total, and that total's booster type name becomes "type"; with no bonuses the
        // key is left out.
        val type = bonuses
            .takeIf { it.isNotEmpty() }
            ?.reduce { total, bonus -> total.plus(bonus) }
            ?.boosterTypeName()
        val initialSource = campaignAnalyticsInfoHolder.pendingEvent
        // Each key is added only when its value is non-null, so the map can be empty; toMap keeps
        // this insertion order.
        val params = LinkedHashMap<String, String>()
        promoSource?.key?.let { params["promo_source"] = it }
        initialSource?.key?.let { params["initial_source"] = it }
        campaign?.name?.let { params["promo_name"] = it }
        type?.let { params["type"] = it }
        return params.toMap()
    }

    @Suppress("UNCHECKED_CAST")
    private fun isNoUi(result: EventResult): Boolean {
        val campaign = result.campaign
        val handler = campaignHandlers[campaign.javaClass] as? CampaignHandler<Campaign>
        return handler != null && handler.isNoUiCreative(campaign)
    }

    private fun showPurchaseSuccessDialog(bonus: ProductBonus) {
        // Only these seven booster types get a success dialog; any other reward icon shows
        // nothing.
        when (bonus.rewardIcon) {
            BoosterType.HINTS,
            BoosterType.SHUFFLES,
            BoosterType.WANDS,
            BoosterType.FREEZES,
            BoosterType.THEMES,
            BoosterType.REVIVES,
            BoosterType.NO_ADS -> {
                dialogManager.show(BonusSuccessDialogEntry(bonus)) {
                    // singleInstance is turned off for this entry.
                    singleInstance = false
                }
            }
            else -> Unit
        }
    }

    fun handleInAppProductClicked(type: CampaignType, product: InAppProduct, fromCampaign: Boolean = true) {
        // With no attached activity the click is dropped. The fourth argument is always true;
        // fromCampaign is false only for promo banner clicks.
        val currentActivity = activity ?: return
        val handler = campaignHandlers[InAppCampaign::class.java] as? InAppCampaignHandler
        handler?.onInAppProductClicked(currentActivity, type, product, true, fromCampaign)
    }

    private fun handleRewardedProductClicked(
        type: CampaignType,
        event: CampaignEvent,
        product: RewardedProduct,
        rewardSpec: RewardSpec,
        fromPromoBanner: Boolean,
    ) {
        val handler = campaignHandlers[RewardedVideoCampaign::class.java] as? RewardedVideoCampaignHandler
        handler?.onRewardedProductClicked(type, event, product, rewardSpec, fromPromoBanner)
    }

    fun handlePromoBannerClicked(info: PromoFlowEvent) {
        when (info) {
            is PromoFlowEvent.InAppPromoEvent -> {
                // Banner clicks pass fromCampaign = false so the in-app handler can tell them
                // apart from campaign clicks.
                handleInAppProductClicked(CampaignType.INAPP,
                                          info.product,
                                          false)
            }
            is PromoFlowEvent.RewardedPromoEvent -> {
                handleRewardedProductClicked(CampaignType.REWARDED_VIDEO,
                                             info.campaignEvent,
                                             info.reward,
                                             RewardSpec("gandalf",
                                                        info.reward,
                                                        false),
                                             true)
            }
        }
    }

    fun onRvRequestClicked(product: RewardedProduct, event: CampaignEvent) {
        val handler = campaignHandlers[RewardedVideoCampaign::class.java] as? RewardedVideoCampaignHandler
        handler?.onRvRequestClicked(product, event)
    }

    fun observePromoBannerEvents(): Flow<PromoFlowEvent> {
        // These lookups use as, not as?, so a missing or mismatched handler throws here instead of
        // yielding an empty flow.
        val inAppHandler = campaignHandlers
            .get(InAppCampaign::class.java) as InAppCampaignHandler
        val rewardedHandler = campaignHandlers
            .get(RewardedVideoCampaign::class.java) as RewardedVideoCampaignHandler

        return merge(inAppHandler.promoBannerFlow, rewardedHandler.promoBannerFlow)
    }

    @Suppress("UNCHECKED_CAST")
    fun handleEvent(
        event: CampaignEvent,
        eventParams: Map<String, Any>? = null,
        presentParams: Map<String, Any>? = null,
    ): EventResult? {
        // The event is recorded even when no campaign matches, so getPromoClosedParams may later
        // see an event with a stale campaign.
        campaignAnalyticsInfoHolder.trackEvent(event)
        // Event params are stringified before lookup: mapOf("level" to 5) is sent as "level" to
        // "5". Null is returned when nothing matches or when no handler is registered for the
        // campaign's class.
        val campaign = gandalfHolder.campaignService.findCampaign(event.key, eventParams?.mapValues { it.value.toString() }) ?: return null
        campaignAnalyticsInfoHolder.trackCampaign(campaign)
        val handler = campaignHandlers[campaign.javaClass] as? CampaignHandler<Campaign> ?: return null
        val chainSupported = handler.isChainSupported(campaign)
        // Only builds the result; nothing is logged or shown until presentCampaign(result) is
        // called.
        return EventResult(event, campaign, chainSupported, presentParams)
    }

    fun handlePromoCreativeClosed(): EventResult? {
        val promoParams = getPromoClosedParams()
        return handleEvent(CampaignEvent.PROMO_CLOSED, promoParams)
    }

    /**
     * Creating the buffer on demand lets observers subscribe before preprocessEvent has run for
     * that event.
     */
    fun getPreprocessedEvent(event: CampaignEvent): EventResultBuffer {
        return preprocessedEvents.getOrPut(event) { EventResultBuffer() }
    }

    fun preprocessEvent(
        event: CampaignEvent,
        eventParams: Map<String, String>? = null,
        presentParams: Map<String, Any>? = null,
    ) {
        val preprocessedEvent = getPreprocessedEvent(event)
        // A null lookup result overwrites any earlier result, so a failed preprocess also clears
        // the buffer and its observers see null.
        val result = handleEvent(event, eventParams, presentParams)
        preprocessedEvent.result = result
        preprocessedEvent.events.value = result
    }

    fun presentPreprocessedCampaign(event: CampaignEvent) {
        // Without a stored result, a fresh lookup runs. A stored result is shown but not cleared,
        // so it stays until resetPreprocessedEvent.
        val result = preprocessedEvents[event]?.result
        if (result == null) {
            presentCampaign(event)
        } else {
            presentCampaign(result)
        }
    }

    fun resetPreprocessedEvent(event: CampaignEvent) {
        // Does nothing for an event whose buffer was never created.
        val preprocessedEvent = preprocessedEvents[event]
        if (preprocessedEvent != null) {
            preprocessedEvent.result = null
            preprocessedEvent.events.value = null
        }
    }

    fun observePreprocessedCampaignForEvent(event: CampaignEvent): Flow<FlagPair> {
        return getPreprocessedEvent(event)
            .events
            .asStateFlow()
            .map { eventResult ->
                val isRewardedVideo =
                    eventResult != null && eventResult.campaign.type == CampaignType.REWARDED_VIDEO
                // A null result maps to FlagPair(false, false), so observers get a value both
                // before preprocessing and after a reset.
                val noUi = eventResult != null && isNoUi(eventResult)
                FlagPair(isRewardedVideo, noUi)
            }
    }

    fun getActiveOffersFlow(): Flow<List<LtoInfo>> {
        return gandalfHolder.campaignService.getStateStore().stateSubject
            .asFlow()
    }

    @Suppress("UNCHECKED_CAST")
    fun presentCampaign(result: EventResult) {
        // The handler is looked up on the caller's thread and the campaign is shown on the main
        // thread. Unlike the event overload, no "gandalf" analytics event is logged here.
        val handler = campaignHandlers[result.campaign.javaClass] as? CampaignHandler<Campaign>
        runOnMainThread {
            if (handler != null) {
                handler.handleCampaign(result.event,
                                       result.campaign,
                                       result.viewParams,
                                       PromoCreativeClosedCallback(handler, this))
            }
        }
    }

    @Suppress("UNCHECKED_CAST")
    fun presentCampaign(
        event: CampaignEvent,
        eventParams: Map<String, Any>? = null,
        presentParams: Map<String, Any>? = null,
    ): Campaign? {
        campaignAnalyticsInfoHolder.trackEvent(event)
        // Same lookup and tracking as handleEvent, but the campaign is also logged and shown right
        // away.
        val campaign = gandalfHolder.campaignService.findCampaign(event.key, eventParams?.mapValues { it.value.toString() }) ?: return null
        campaignAnalyticsInfoHolder.trackCampaign(campaign)
        logEvent(analytics, "gandalf", GandalfCampaignParams(campaign))
        val handler = campaignHandlers[campaign.javaClass] as? CampaignHandler<Campaign>
        runOnMainThread {
            if (handler != null) {
                handler.handleCampaign(event,
                                       campaign,
                                       presentParams,
                                       PromoCreativeClosedAction(handler, this))
            }
        }
        // The campaign is returned even when no handler is registered and nothing is shown.
        return campaign
    }

    fun presentPromoCreativeClosed() {
        presentCampaign(CampaignEvent.PROMO_CLOSED, getPromoClosedParams())
    }

    fun turnOffGeoIP(turnOff: Boolean) {
        val campaignService = gandalfHolder.campaignService
        // The flag is inverted: turnOff = true stores geo_ip = false. Work happens only on a
        // change; with no stored value, turnOffGeoIP(true) compares false with the default false
        // and returns early.
        val geoIp = !turnOff
        if (campaignService.getStorage().prefs.getBoolean("geo_ip", false) != geoIp) {
            campaignService.getStorage().prefs.edit { putBoolean("geo_ip", geoIp) }
            campaignService.userConfig.geoIp = geoIp
            // A geo IP change drops the current token and reloads campaigns so the next lookup
            // uses the new setting.
            campaignService.getAuthManager().resetToken()
            campaignService.loadCampaigns()
        }
    }

    fun presentBonusReceivedCampaign(bonus: ProductBonus) {
        // Each amount is sent as a string, so a hintAmount of 3 becomes "3"; only these five
        // amounts go to the lookup.
        val boosterHint:     String   = bonus.hintAmount.toString()
        val boosterShuffle:  String   = bonus.shuffleAmount.toString()
        val boosterTheme:    String   = bonus.themeAmount.toString()
        val boosterWand:     String   = bonus.wandAmount.toString()
        val boosterWheel:    String   = bonus.spinAmount.toString()
        val params = mapOf(
            "booster_hint" to boosterHint,
            "booster_shuffle" to boosterShuffle,
            "booster_theme" to boosterTheme,
            "booster_wand" to boosterWand,
            "booster_wheel" to boosterWheel,
        )
        presentCampaign(CampaignEvent.BOOSTER_RECEIVED, params)
    }

    companion object {
        const val PARAM_BOOSTER_TYPE = "booster_type"
    }

}
