/*
 * Builds and wires the SDK's campaign, feature, purchase and analytics components around one
 * Android Application, restoring their state from shared preferences and stored contexts during
 * construction. The constructor applies the saved context first, then applies the bundled default
 * context only to fields that are still empty. Only after that does it signal stateSubject, so
 * remote contexts from the loader are stored and applied later. Subscription, authorization,
 * referrer and in-app status are each pushed to the selector, analytics, LTO manager and feature
 * resolver, and LTO completion and feature updates run only on a change. The methods then route ad
 * clicks and impressions, purchases, campaign lookups and event tracking through the shared
 * ImpressionStore, while foreground and background signals start and stop sessions, upload timers
 * and a package-added receiver.
 */
package app.core

import io.reactivex.rxjava3.subjects.PublishSubject
import io.reactivex.rxjava3.subjects.BehaviorSubject
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.core.Observable
import auth.ApiFactory
import auth.TokenManager
import android.app.Application
import android.content.Intent
import android.content.IntentFilter
import android.util.Log
import cf.HttpInterceptor
import cf.UserAgentInterceptor
import com.talvotix.sdk.analytics.events.InvalidNativeElementEvent
import com.talvotix.sdk.analytics.events.StartEndSessionEvent
import com.talvotix.sdk.analytics.model.ApplovinImpressionData
import com.talvotix.sdk.analytics.model.IronSourceImpressionData
import com.talvotix.sdk.core.GeneralStorage
import com.talvotix.sdk.currency.CurrencyRatesController
import com.talvotix.sdk.model.Campaign
import com.talvotix.sdk.model.CampaignImpression
import com.talvotix.sdk.model.CampaignType
import com.talvotix.sdk.model.CampaignsContext
import com.talvotix.sdk.model.ContextSyncTime
import com.talvotix.sdk.model.DefaultProduct
import com.talvotix.sdk.model.ImpressionSource
import com.talvotix.sdk.model.config.AuthorizationStatus
import com.talvotix.sdk.model.config.InAppStatus
import com.talvotix.sdk.model.config.MediaSource
import com.talvotix.sdk.model.config.SubscriptionState
import com.talvotix.sdk.model.config.User
import com.talvotix.sdk.model.isAdsCampaign
import com.talvotix.sdk.utils.AttributeParser
import com.talvotix.sdk.utils.LoggingConfig
import purchases.PurchaseManager
import app.session.SdkInitializer
import app.session.SessionTracker
import app.util.currentTimeSeconds
import app.util.getAppVersionName
import app.util.readAssetText
import app.util.toFeatureMap
import okhttp3.OkHttpClient
import analytics2.AnalyticsManager
import analytics2.EventType
import analytics2.EventUploader
import analytics2.FlushTimer
import com.talvotix.sdk.analytics.events.EventModel
import te.SessionTick
import app.campaign2.AdsIdFetcher
import app.campaign2.CampaignLoader
import app.campaign2.CampaignResponse
import app.campaign2.CampaignSelector
import app.campaign2.CampaignUpdateHandler
import app.campaign2.CampaignUtils
import app.campaign2.ContextHolder
import app.campaign2.ContextStorage
import app.campaign2.ImpressionStore
import app.campaign2.LimitsHolder
import app.campaign2.TokenFetchHandler
import app.campaign2.UserConfig
import lto.InAppStatusFilter
import lto.LtoManager
import lto.LtoStorage
import lto.PurchaseUpdate
import counters.CounterKeys
import counters.CounterStore
import counters.PeriodCounterScope
import features.FeatureResolver
import java.util.UUID
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Owns every component for the life of the instance. Most components are lazy, so each is built on
 * first access through the get* accessors rather than in declaration order.
 */
class CampaignSdk(val application: Application, config: TalvotixConfig) {
    /**
     * Feature resolver over the impression store and storage. It holds remote values from the
     * saved context, local values from the default context, and the status fields that
     * updateFeatures recomputes against.
     */
    private val stateHolder = lazy { FeatureResolver(getImpressionStore(), getStorage()) }
    internal val storage = lazy { GeneralStorage(application) }
    internal val limitsHolder = lazy { LimitsHolder(getStorage()) }
    internal val sessionTracker = lazy { SessionTracker(getStorage()) }
    /**
     * First access also forces sessionTracker, storage and limitsHolder to be created, because
     * they are constructor arguments here.
     */
    private val impressionStore = lazy {
        ImpressionStore(sessionTracker.value, getStorage(), LtoStorage(application), CounterStore(application, "counter.prefs"), getLimitsHolder())
    }
    /**
     * Campaign selector. It keeps the default-context campaigns in campaigns and the loaded ones
     * in lastCampaigns, and findCampaign searches both.
     */
    internal val campaignManager = lazy { CampaignSelector(application, getImpressionStore(), getStateStore(), getStorage(), getLimitsHolder()) }
    internal val contextStorage = lazy { ContextStorage(application, "campaigns", "context") }
    /**
     * LTO manager. Its names field holds the spot names from the context, and completeWhere is
     * called with a filter whenever a status it depends on changes.
     */
    internal val stateStore = lazy { LtoManager(application, getImpressionStore(), LtoStorage(application)) }
    internal val contextHolder = ContextHolder()
    internal val campaignUpdateHandler = lazy { CampaignUpdateHandler(application, getImpressionStore(), getStateStore()) }

    /**
     * Non-null only between a foreground signal, which registers the receiver, and the next
     * background signal, which unregisters it.
     */
    internal var foregroundReceiver: PackageAddedReceiver? = null

    /**
     * Maps an event name to the parameter keys allowed for it. findCampaign uses it to report
     * unmatched events whose name or keys are not listed.
     */
    internal var nativeElements: Map<String, List<String>> = emptyMap()
    internal var defaultProducts: List<DefaultProduct> = emptyList()
    internal var trackedAppIds: Set<String> = emptySet()

    internal val updateSubject = PublishSubject.create<Unit>()
    /**
     * Emits only when setInAppStatus writes a status that differs from the stored one.
     */
    internal val inAppStatusSubject = PublishSubject.create<Unit>()
    /**
     * Becomes true once the saved and default contexts have been applied, just before stateSubject
     * is fed.
     */
    internal val initialized = AtomicBoolean(false)

    internal val userConfig: UserConfig
    private val authManager: TokenManager
    internal val currencyRates: CurrencyRatesController
    internal val analyticsTracker: AnalyticsManager
    internal val campaignsLoader: CampaignLoader
    internal val purchaseTracker: PurchaseManager
    internal val trackingLinks: AdsIdFetcher

    internal var pendingSync = false

    /**
     * Set by the app once it has run its one-time setup of this instance.
     */
    var isSetUp = false
    internal var contextSyncTime: ContextSyncTime? = null
    /**
     * Local mirror of the in-app status. It starts as NEVER_PURCHASED and is replaced by the
     * stored value during init.
     */
    private var inAppStatus = InAppStatus.NEVER_PURCHASED

    init {
        MediaSource()
        // A BehaviorSubject, so combineLatest below still receives its one emission even though it
        // arrives after the subscription is made.
        val stateSubject = BehaviorSubject.create<Unit>()
        val subStateSubject = PublishSubject.create<Unit>()
        val authorizationSubject = PublishSubject.create<Unit>()
        val referrerSubject = PublishSubject.create<Unit>()

        // Runs before any storage or network setup, and before the foregroundRelay subscriptions
        // at the end of init.
        SdkInitializer.init(application)
        if (LoggingConfig.enabled) {
            Log.d(LOG_TAG, "Client initialization.")
        }

        // Handle user identifiers
        var clientId = config.userId
        // An id passed in the config wins. Otherwise a random UUID is generated once, persisted
        // under client_id, and reused on every later launch.
        if (clientId == null) {
            val clientIdStorage = getStorage()
            val savedClientId = clientIdStorage.prefs.getString("client_id", "")!!
            if (savedClientId.isEmpty()) {
                val newClientId = UUID.randomUUID().toString()
                clientIdStorage.prefs.edit().putString("client_id", newClientId).apply()
            }
            clientId = clientIdStorage.prefs.getString("client_id", "")!!
        }
        val app = com.talvotix.sdk.model.config.Application(application, getStorage(), config.applicationName)
        val buildApp = getStorage()
        // When no first_version is stored, the current version name is used for comparison, so the
        // launch counts as first. For example, stored "1.0" with current "1.2" gives false.
        val firstLaunchVersion = buildApp.prefs.getString("first_version", "")!!
        val firstLaunchBuild = buildApp.context.getAppVersionName()
        val curVersion = firstLaunchVersion.ifEmpty { firstLaunchBuild }
        val isFirstLaunch = curVersion == firstLaunchBuild

        val user = User(clientId, isFirstLaunch)

        // SDK initialization
        userConfig = UserConfig(application, getStorage(), app, user, getStorage().prefs.getBoolean("geo_ip", false))
        // One client is shared by the API factory and the currency controller, so both use these
        // interceptors and the 35 second connect, read and write timeouts.
        val httpClient = OkHttpClient.Builder()
            .addInterceptor(HttpInterceptor())
            .addInterceptor(UserAgentInterceptor())
            .connectTimeout(35L, TimeUnit.SECONDS)
            .readTimeout(35L, TimeUnit.SECONDS)
            .writeTimeout(35L, TimeUnit.SECONDS)
            .build()
        val api = ApiFactory(httpClient, getStorage())
        // The single token manager built here is handed to the analytics, campaign loader,
        // purchase and ads id components, so a token reset affects all of them.
        authManager = TokenManager(api, getStorage(), userConfig, sessionTracker.value)
        currencyRates = CurrencyRatesController(application, httpClient, getStorage(), config.enableCurrencyExchange, config.defaultCurrencyFile)
        analyticsTracker = AnalyticsManager(application, api, getAuthManager(), getStorage())
        campaignsLoader = CampaignLoader(api, getAuthManager(), getStorage(), sessionTracker.value, userConfig)
        purchaseTracker = PurchaseManager(application, api, getAuthManager())
        trackingLinks = AdsIdFetcher(application, getStorage(), getAuthManager())

        // Observe context loading
        val contextUpdates = Observable.combineLatest(stateSubject, campaignsLoader.campaignsSubject, CampaignsCombiner<Unit, CampaignsContext, CampaignsContext>())
            .observeOn(Schedulers.io())
        // Each loaded context is stored and applied. stateSubject is fed only at the end of init,
        // after the local and default contexts are applied.
        contextUpdates.subscribe(ContextSyncAction(this)::invoke)

        // Load local context
        contextStorage.value.load(CampaignsContext::class.java).let { savedContext ->
            if (savedContext != null) {
                // The saved context is applied first and takes precedence, because the default
                // context below only fills fields that are still empty.
                if (LoggingConfig.enabled) {
                    Log.d(LOG_TAG, "Init local context.")
                }
                // Init local context
                savedContext.limits?.let { getLimitsHolder().initLocal(it) }
                // Saved campaigns go through updateActiveLtoState rather than replacing the
                // selector's default campaign list.
                getCampaignManager().updateActiveLtoState(savedContext.parsedCampaigns(userConfig.user.id))
                getStateStore().names = savedContext.spots
                nativeElements = savedContext.nativeElements
                defaultProducts = savedContext.defaultProducts ?: emptyList()
                contextHolder.content = savedContext.content
                val featureResolver = getCampaignState()
                // Saved features are treated as remote values. featuresChanged fires only when the
                // resolved map differs from the one already held.
                val remoteFeatures = toFeatureMap(savedContext.features ?: emptyMap())
                featureResolver.remoteValues = remoteFeatures
                val resolvedFeatures = featureResolver.resolveFeatures(remoteFeatures)
                if (featureResolver.remoteFeatures != resolvedFeatures) {
                    featureResolver.remoteFeatures = resolvedFeatures
                    featureResolver.featuresChanged.onNext(Unit)
                }
                trackedAppIds = savedContext.trackedAppIds ?: emptySet()
            }
        }

        // Load default context
        val defaultConfigString: String? = application.assets.readAssetText(config.defaultConfig)
        // A missing asset or unparsable text leaves defaultContext null, and then the whole
        // default block is skipped.
        val defaultContext = defaultConfigString?.let { AttributeParser.parse(it, CampaignsContext::class.java) as CampaignsContext? }
        defaultContext?.let {
            if (LoggingConfig.enabled) {
                Log.d(LOG_TAG, "Init default context.")
            }
            // Init default context
            getCampaignManager().campaigns = it.parsedCampaigns(userConfig.user.id) ?: emptyList()
            getStateStore().defaultItems = it.defaultContent ?: emptyList()
            // Each of these guards keeps a value already restored from the saved context. For
            // example, if the saved context supplied spots, the default spots are ignored.
            if (getLimitsHolder().limits == null) {
                it.limits?.let { limits -> getLimitsHolder().initLocal(limits) }
            }
            if (getStateStore().names.isEmpty()) {
                getStateStore().names = it.spots
            }
            if (nativeElements.isEmpty()) {
                nativeElements = it.nativeElements
            }
            if (defaultProducts.isEmpty()) {
                defaultProducts = it.defaultProducts ?: emptyList()
            }
            if (contextHolder.content == null) {
                contextHolder.content = it.content
            }
            if (trackedAppIds.isEmpty()) {
                trackedAppIds = it.trackedAppIds ?: emptySet()
            }
            val featureResolver = getCampaignState()
            // Default features become local values, kept apart from the remote values set above,
            // so the resolver can tell the two sources apart.
            val defaultFeatures = toFeatureMap(it.features ?: emptyMap())
            featureResolver.localValues = defaultFeatures
            val resolvedFeatures = featureResolver.resolveFeatures(defaultFeatures)
            if (featureResolver.localFeatures != resolvedFeatures) {
                featureResolver.localFeatures = resolvedFeatures
                featureResolver.featuresChanged.onNext(Unit)
            }
        }
        initialized.set(true)
        // Releases combineLatest, so loaded contexts are applied only after the local and default
        // state is in place.
        stateSubject.onNext(Unit)

        // Check subscription state
        val sState = SubscriptionState.fromValue(
            getStorage().prefs.getString("subscription_state", SubscriptionState.INACTIVE.stringValue)!!
        )
        getCampaignManager().subscriptionState = sState
        analyticsTracker.subscriptionState = sState
        val subStateLtoManager = getStateStore()
        val previousLtoSubState = subStateLtoManager.subscriptionState
        subStateLtoManager.subscriptionState = sState
        // LTO entries are completed against the subscription filter only when the state actually
        // changed, so a repeated value triggers no work.
        if (previousLtoSubState != sState) {
            subStateLtoManager.completeWhere(subStateLtoManager.stateFilter)
        }
        val subStateFeatures = getCampaignState()
        val previousFeatureSubState = subStateFeatures.subscriptionState
        subStateFeatures.subscriptionState = sState
        if (previousFeatureSubState != sState) {
            subStateFeatures.updateFeatures()
        }

        // Set stored subscription state
        if (getStorage().prefs.getString("subscription_state", SubscriptionState.INACTIVE.stringValue)!! != sState.stringValue) {
            getStorage().prefs.edit().putString("subscription_state", sState.stringValue).apply()
            subStateSubject.onNext(Unit)
        }

        // Check in-app state
        setInAppStatus(
            InAppStatus.fromValue(getStorage().prefs.getString("in_app_status", InAppStatus.NEVER_PURCHASED.stringValue)!!)
        )

        // Check authorization status
        val authorizationStatus = AuthorizationStatus.fromValue(
            getStorage().prefs.getString("authorization_status", AuthorizationStatus.UNKNOWN.stringValue)!!
        )

        // Same change-only propagation as the subscription state, using the LTO manager's auth
        // filter.
        getCampaignManager().authorizationStatus = authorizationStatus
        val authLtoManager = getStateStore()
        val previousLtoAuthorization = authLtoManager.authorizationStatus
        authLtoManager.authorizationStatus = authorizationStatus
        if (previousLtoAuthorization != authorizationStatus) {
            authLtoManager.completeWhere(authLtoManager.authFilter)
        }
        val authFeatures = getCampaignState()
        val previousFeatureAuthorization = authFeatures.authorizationStatus
        authFeatures.authorizationStatus = authorizationStatus
        if (previousFeatureAuthorization != authorizationStatus) {
            authFeatures.updateFeatures()
        }

        // Set stored authorization status
        if (getStorage().prefs.getString("authorization_status", AuthorizationStatus.UNKNOWN.stringValue)!! != authorizationStatus.stringValue) {
            getStorage().prefs.edit().putString("authorization_status", authorizationStatus.stringValue).apply()
            authorizationSubject.onNext(Unit)
        }

        // Check referrer
        val referrer = getStorage().prefs.getString("referrer", null)
        getCampaignManager().referrer = referrer
        val referrerFeatures = getCampaignState()
        val previousReferrer = referrerFeatures.referrer
        referrerFeatures.referrer = referrer
        if (previousReferrer != referrer) {
            referrerFeatures.updateFeatures()
        }

        // Set stored referrer
        if (getStorage().prefs.getString("referrer", null) != referrer) {
            getStorage().prefs.edit().putString("referrer", referrer).apply()
            referrerSubject.onNext(Unit)
        }

        // Check in-app status by purchased products
        val purchasedProducts = getImpressionStore().storage.prefs.getStringSet("purch_products", emptySet())!!
        // A non-empty set of stored purchased product ids upgrades the status to PURCHASED even if
        // the stored status says otherwise.
        if (purchasedProducts.isNotEmpty() && inAppStatus != InAppStatus.PURCHASED) {
            setInAppStatus(InAppStatus.PURCHASED)
        }

        // Subscribe for receiving activity lifecycle events
        SdkInitializer.foregroundRelay.filter { it }.subscribe { onAppForeground() }
        SdkInitializer.foregroundRelay.filter { !it }.subscribe { onAppBackground() }
    }

    /**
     * Each accessor returns the lazy value, creating the component and its lazy dependencies on
     * the first call.
     */
    internal fun getAuthManager() = authManager
    internal fun getCampaignManager() = campaignManager.value
    internal fun getImpressionStore() = impressionStore.value
    internal fun getCampaignState() = stateHolder.value
    internal fun getStorage() = storage.value
    internal fun getLimitsHolder() = limitsHolder.value
    internal fun getStateStore() = stateStore.value

    private fun initFromSession() {
        val context = contextStorage.value.load(CampaignsContext::class.java) ?: return
        context.limits?.let { getLimitsHolder().initLocal(it) }
        getCampaignManager().updateActiveLtoState(context.parsedCampaigns(userConfig.user.id))
        getStateStore().names = context.spots
        nativeElements = context.nativeElements
        defaultProducts = context.defaultProducts ?: emptyList()
        contextHolder.content = context.content
        trackedAppIds = context.trackedAppIds ?: emptySet()
    }

    /**
     * Pushes one status to the selector and analytics unconditionally. The LTO manager and feature
     * resolver do work only when their own previous value differs, and the preference is rewritten
     * and inAppStatusSubject fired only when the stored string differs.
     */
    private fun setInAppStatus(status: InAppStatus) {
        inAppStatus = status
        getCampaignManager().inAppStatus = status
        analyticsTracker.inAppStatus = status
        val ltoManager = getStateStore()
        val previousLtoStatus = ltoManager.inAppStatus
        ltoManager.inAppStatus = status
        if (previousLtoStatus != status) {
            ltoManager.completeWhere(InAppStatusFilter(ltoManager))
        }
        val featureResolver = getCampaignState()
        val previousFeatureStatus = featureResolver.inAppStatus
        featureResolver.inAppStatus = status
        if (previousFeatureStatus != status) {
            featureResolver.updateFeatures()
        }
        if (getStorage().prefs.getString("in_app_status", InAppStatus.NEVER_PURCHASED.stringValue)!! != status.stringValue) {
            getStorage().prefs.edit().putString("in_app_status", status.stringValue).apply()
            inAppStatusSubject.onNext(Unit)
        }
    }

    /**
     * Returns the best rewarded campaign type in accordance to the campaign display counters.
     */
    internal fun selectBestRewardedType(type: CampaignType) = when (type) {
        // Among the four rewarded variants, picks the one with the greatest last show time. For
        // example, if LTO_REWARDED_VIDEO was shown most recently, it is returned. maxByOrNull
        // keeps the first maximum, so REWARDED_VIDEO wins ties, and the non-empty list keeps the
        // !! from failing.
        CampaignType.REWARDED_VIDEO -> {
            val store = getImpressionStore()
            val variants = listOf(CampaignType.REWARDED_VIDEO, CampaignType.LTO_REWARDED_VIDEO, CampaignType.MIXED, CampaignType.LTO_MIXED)
            variants.map { it to ImpressionStore.getLastShowTime(it, store.showTimes) }.maxByOrNull { it.second }!!.first
        }
        else -> type
    }

    /**
     * Records a purchase of product id. It sets PURCHASED, stores the id in the purchased set and
     * in a JSON id-to-millis map, resets the affected limit and nested counters, then lets the LTO
     * manager, feature resolver and update handler react.
     */
    internal fun onPurchase(id: String) {
        // Set in-app status = true on first purchase
        setInAppStatus(InAppStatus.PURCHASED)
        // Save the purchased product ID
        val store = getImpressionStore()
        val productStorage = store.storage
        // The set is copied before being changed, because the set returned by SharedPreferences
        // must not be modified in place.
        val purchasedProducts = productStorage.prefs.getStringSet("purch_products", emptySet())!!.toMutableSet()
        purchasedProducts.add(id)
        productStorage.prefs.edit().putStringSet("purch_products", purchasedProducts).apply()
        store.purchasesSubject.onNext(Unit)
        val purchaseTime = System.currentTimeMillis()
        // The map is copied, the id is set to the current time in milliseconds, and the whole map
        // is rewritten as JSON. A repeated purchase overwrites the earlier time.
        val purchaseDates = HashMap(productStorage.productsByDate)
        purchaseDates[id] = purchaseTime
        productStorage.prefs.edit()
            .putString("purch_products_with_date", AttributeParser.getGson().toJson(purchaseDates))
            .apply()

        // Clear the period counters of the temporary limit groups that include the product
        val limitGroups = store.limitsHolder.limits?.tempLimits?.filter { it.includedProducts.contains(id) } ?: emptyList()
        // For every temporary limit group that lists the product, the period counter is cleared
        // for every campaign type under that group's key.
        for (group in limitGroups) {
            val groupId = group.groupId
            for (campaignType in CampaignType.entries) {
                store.tempLimitImpressions.clear(PeriodCounterScope.PERIOD, CounterKeys.keyTypeTempLimit(campaignType, groupId))
            }
        }

        // Clear the counters of the nested campaign bound to the product
        val campaignType = store.productTypes[id]
        // Only the impression currently held for the product's campaign type is checked, and only
        // its first nested campaign with this product id has its counters cleared in every period
        // scope.
        if (campaignType != null) {
            val impression = store.getImpression(campaignType)
            if (impression != null) {
                val nested = impression.campaign.nestedCampaigns?.firstOrNull { it.productId == id }
                if (nested != null) {
                    val name = nested.name
                    for (scope in PeriodCounterScope.entries) {
                        store.nestedCounters.clear(scope, name)
                    }
                }
            }
        }

        // Update campaign state for active LTO
        val ltoManager = getStateStore()
        // PurchaseUpdate is given the product id so the LTO manager can complete entries tied to
        // this purchase.
        ltoManager.completeWhere(PurchaseUpdate(ltoManager, id))
        // Update local campaign state
        getCampaignState().updateFeatures()

        campaignUpdateHandler.value.onProductUsed(id)
    }

    fun setAdjustId(id: String?) {
        // Ignores null, empty or unchanged ids. A new id is persisted and then forces a token
        // reset and a fresh token request, with no callback.
        if (!id.isNullOrEmpty() && getStorage().prefs.getString("adjust_id", null) != id) {
            getStorage().prefs.edit().putString("adjust_id", id).apply()
            getAuthManager().resetToken()
            getAuthManager().getAuthToken(null)
        }
    }

    fun setAnalyticsMaxLevel(level: Int?) {
        analyticsTracker.levelState.setMaxLevel(level)
    }

    /**
     * Clicks on non-ads types are only logged. Rewarded video clicks are credited to the most
     * recently shown rewarded variant before tracking.
     */
    fun trackAdsClick(type: CampaignType) {
        if (!type.isAdsCampaign()) {
            if (LoggingConfig.enabled) {
                Log.e(LOG_TAG, "Can't track ads click event. Invalid campaign type: $type")
            }
            return
        }
        val ratedType = selectBestRewardedType(type)

        getImpressionStore().trackClick(ratedType, null)
        trackEvent(EventType.ADS_CLICK, ratedType)
    }

    fun trackAdsImpression(type: CampaignType, data: ApplovinImpressionData) {
        // Non-ads types are only logged, and no impression is recorded.
        if (!type.isAdsCampaign()) {
            if (LoggingConfig.enabled) {
                Log.e(LOG_TAG, "Can't track ads impression event. Invalid campaign type: $type")
            }
            return
        }
        val ratedType = selectBestRewardedType(type)
        val store = getImpressionStore()
        // The impression is recorded before the held impression is looked up, so the counters are
        // updated even when no campaign is found and nothing is sent to analytics.
        store.trackImpression(ratedType)
        val impression = store.getImpression(ratedType)
        if (impression == null) {
            if (LoggingConfig.enabled) {
                Log.e(LOG_TAG, "Can't track ads impression event. Associated campaign for type $ratedType was not found.")
            }
            return
        }
        // The event type is chosen by the runtime class of data. Any subtype other than the
        // IronSource one is reported as the Applovin event.
        val eventType = if (data is IronSourceImpressionData) EventType.IRON_SOURCE_ADS_IMPRESSION else EventType.APPLOVIN_ADS_IMPRESSION
        val adsImpression = store.createImpression(impression.campaign, impression.isDefaultCampaign, impression.eventName, null, impression.eventParams)
        analyticsTracker.trackAdsImpression(eventType, adsImpression, data)
    }

    fun loadCampaigns() {
        val loader = campaignsLoader
        val loading = CampaignLoader.LoadState.LOADING
        // While a load is already in LOADING state, further calls do nothing. The state is set
        // before the token request, so a second call made during it is also ignored.
        if (loader.state != loading) {
            if (LoggingConfig.enabled) {
                Log.d(LOG_TAG, "Start context loading.")
            }
            loader.state = loading
            loader.authManager.getAuthToken(TokenFetchHandler(loader))
        }
    }

    /**
     * Looks up a campaign for an event in three steps: the loaded campaigns, then the default
     * campaigns, then an active LTO placed on the event's spot. On a match, it records a filtered
     * copy as the current impression and returns that copy.
     */
    internal fun findCampaign(event: String, params: Map<String, String>?): Campaign? {
        val campaignManager = getCampaignManager()
        val searchMessage = "Search campaign for event: \"$event\""
        if (LoggingConfig.enabled) {
            Log.d(LOG_TAG, searchMessage)
        }
        val store = campaignManager.tracker
        store.registerEvent(event)
        var match = campaignManager.lastCampaigns?.let { campaignManager.findSuitableCampaign(it, event, params, false, true) }
        // Set from the first search only, so a match found in the default list or through the LTO
        // fallback is both marked as a default campaign.
        val isDefaultCampaign = match == null
        if (match == null) {
            if (LoggingConfig.enabled) {
                Log.d(LOG_TAG, "Searching in DEFAULT context")
            }
            match = campaignManager.findSuitableCampaign(campaignManager.campaigns, event, params, true, true)
        }
        if (match == null) {
            // Fall back to the active LTO placed on this spot
            val ltoManager = campaignManager.ltoCampaignManager
            match = if (ltoManager.names.contains(event)) {
                (ltoManager.ltoList.firstOrNull { it.spot == event }?.campaign as? Campaign)
                    ?.let { CampaignResponse(it, ImpressionSource.SourceType.PLACEMENT) }
            } else {
                null
            }
        }
        val impression = match?.let {
            val excludedProducts = store.excludedProductIds()
            val original = it.campaign
            // Nested campaigns are filtered against the context, the nested counters and the
            // excluded product ids. The filtered copy is what gets shown.
            val campaign = original.copyCampaign(
                CampaignUtils.filterNestedCampaigns(original, campaignManager.context, store.nestedCounters, excludedProducts)
            )
            val source = ImpressionSource(event, it.sourceType)
            CampaignImpression(campaign, source, isDefaultCampaign, params).also { created ->
                store.impressionsByType[created.campaign.type] = created
                store.impressionsByName[created.campaign.name] = created
                store.campaignsByType[original.type] = original
                store.campaignsByName[original.name] = original
            }
        }
        if (impression == null) {
            val keys = params?.keys
            // When nothing matched, the event is reported as invalid if it is not listed, or if it
            // has keys outside its list. For example, with menu allowing [a, b], params {a, c} is
            // reported, and null params is not.
            if (!nativeElements.containsKey(event) || keys != null && !nativeElements.getValue(event).containsAll(keys)) {
                val invalidEvent = InvalidNativeElementEvent(event, keys?.toList())
                analyticsTracker.addEvents(EventType.INVALID_NATIVE_ELEMENT, listOf(invalidEvent))
                val message = "Invalid native element found event=$event params=$keys"
                if (LoggingConfig.enabled) {
                    Log.e(LOG_TAG, message)
                }
            }
        }
        if (impression != null && impression.isDefaultCampaign) {
            // Remember the default campaign types that were shown
            val rawValue = impression.campaign.type.rawValue
            val userStorage = userConfig.storage
            // The set is copied before adding, so the stored set is never modified in place. Each
            // default campaign type's raw value is added at most once.
            val usedDefaults = HashSet(userStorage.prefs.getStringSet("used_default_campaigns", emptySet())!!)
            usedDefaults.add(rawValue)
            userStorage.prefs.edit().putStringSet("used_default_campaigns", usedDefaults).apply()
        }
        return impression?.campaign
    }

    /**
     * Sends an analytics event for the impression currently held for campaignType. When eventName
     * matches a nested campaign, the event carries that nested campaign's name.
     */
    internal fun trackEvent(eventType: EventType, campaignType: CampaignType, eventName: String? = null, params: Map<String, Any>? = null, isRewarding: Boolean = true) {
        val impression = getImpressionStore().getImpression(campaignType)
        if (impression == null) {
            val message = "Can't track event: ${eventType.key}. Associated campaign for type $campaignType was not found."
            if (LoggingConfig.enabled) {
                Log.e(LOG_TAG, message)
            }
            return
        }
        val nested = impression.nestedCampaign(eventName)
        val originalName = nested?.name ?: impression.campaign.name
        val custImpression = getImpressionStore().createImpression(impression.campaign, impression.isDefaultCampaign, impression.eventName, eventName, impression.eventParams).copy(campaignName = originalName)
        analyticsTracker.trackImpression(eventType, custImpression, params)
        // Only rewarding IMPRESSION events fan out. Each nested campaign gets its own impression,
        // named after it and carrying its product id, and the session's last interaction time is
        // then refreshed.
        if (eventType == EventType.IMPRESSION && isRewarding) {
            val nestedCampaignsProductIds = impression.campaign.nestedCampaigns?.map { it.productId } ?: emptyList()
            val additionalImpressions = impression.campaign.nestedCampaigns
                ?.filter { nestedCampaignsProductIds.contains(it.productId) }
                ?.map { customNestedCampaign ->
                    getImpressionStore().createImpression(impression.campaign, impression.isDefaultCampaign, impression.eventName, customNestedCampaign.productId, impression.eventParams)
                        .copy(campaignName = customNestedCampaign.name)
                }
            if (!additionalImpressions.isNullOrEmpty()) {
                analyticsTracker.trackCampaignImpressions(eventType, additionalImpressions)
                val sessionTimer = analyticsTracker.sessionStore
                sessionTimer.updateLastSessionInteraction(System.currentTimeMillis())
            }
        }
    }

    private fun onAppForeground() {
        if (LoggingConfig.enabled) {
            Log.d(LOG_TAG, "onAppForeground()")
        }
        // Register old style receiver to handle package added
        val intentFilter = IntentFilter(Intent.ACTION_PACKAGE_ADDED).apply {
            addDataScheme("package")
        }
        PackageAddedReceiver(this).let {
            application.registerReceiver(it, intentFilter)
            foregroundReceiver = it
        }

        getImpressionStore().resetSession()
        getStateStore().filterState(getStateStore().ltoList)

        // Start the analytics session
        val tracker = analyticsTracker
        tracker.sessionStartTime = currentTimeSeconds()
        val sessionTimer = tracker.sessionStore
        val openTime = System.currentTimeMillis()
        // The open time and last interaction are zeroed before the new open time is written, so
        // the new session does not inherit timing from the previous one.
        sessionTimer.storage.prefs.edit().putLong("session_open_time", 0L).apply()
        sessionTimer.updateLastSessionInteraction(0L)
        sessionTimer.storage.prefs.edit().putLong("session_open_time", openTime).apply()
        sessionTimer.timerDisposable?.dispose()
        // Ticks start after one second and then repeat every 30 seconds until the background
        // handler disposes them.
        sessionTimer.timerDisposable = Observable.interval(1L, 30L, TimeUnit.SECONDS).subscribe(SessionTick(sessionTimer))

        // Restart the upload timers, interval in seconds per event type
        for (uploader in tracker.storages.values) {
            // Flush intervals in seconds: 10 for campaign impressions, and 60 for both ad
            // impression types and session events. Other uploaders keep their current timer. For
            // example, 60 becomes a 60000 ms FlushTimer.
            val interval: Int? = when (uploader.modelType) {
                EventType.IMPRESSION -> 10
                EventType.IRON_SOURCE_ADS_IMPRESSION,
                EventType.APPLOVIN_ADS_IMPRESSION,
                EventType.SESSION_EVENT -> 60
                else -> null
            }
            if (interval != null) {
                uploader.flushTimer?.cancel()
                @Suppress("UNCHECKED_CAST")
                uploader.flushTimer = FlushTimer(interval * 1000L, uploader as EventUploader<EventModel>).start()
            }
        }

        // Check the active campaigns for nested campaigns that need an update
        val updateHandler = campaignUpdateHandler.value
        val activeCampaigns = updateHandler.shownCampaigns
        val message = "CampaignUpdateHandler: checkActiveCampaignsUpdated() activeCampaigns=" + activeCampaigns.joinToString()
        if (LoggingConfig.enabled) {
            Log.d(LOG_TAG, message)
        }
        // Campaign names without a held impression are dropped. For each remaining campaign, the
        // first nested campaign that is no longer valid in the current context triggers
        // onProductUsed with its product id.
        val campaigns = activeCampaigns.mapNotNull { campaignName ->
            updateHandler.tracker.impressionsByName[campaignName]?.campaign
        }
        for (campaign in campaigns) {
            val nested = campaign.nestedCampaigns?.firstOrNull { !CampaignUtils.isNestedCampaignValid(it, updateHandler.context) }
            if (nested != null) {
                updateHandler.onProductUsed(nested.productId)
            }
        }
    }

    private fun onAppBackground() {
        if (LoggingConfig.enabled) {
            Log.d(LOG_TAG, "onAppBackground()")
        }
        // Unregister receiver if app not active
        foregroundReceiver?.let {
            // An IllegalArgumentException from unregistering still clears the field, so the next
            // foreground registers a fresh receiver.
            try {
                application.unregisterReceiver(it)
                foregroundReceiver = null
            } catch (e: IllegalArgumentException) {
                foregroundReceiver = null
                if (LoggingConfig.enabled) {
                    Log.e(LOG_TAG, "Error while unregister receiver", e)
                }
            }
        }

        // Make sure both stores are created
        getImpressionStore()
        getStateStore()

        // Track session end event
        val tracker = analyticsTracker
        // The session end event pairs the start time set by the last foreground signal with the
        // current time in seconds.
        val sessionEvent = StartEndSessionEvent(tracker.sessionId, tracker.sessionStartTime, currentTimeSeconds())
        tracker.addEvents(EventType.SESSION_START_END, listOf(sessionEvent))
        val sessionTimer = tracker.sessionStore
        sessionTimer.timerDisposable?.dispose()
        // Mirrors the foreground reset, so the stored open time and last interaction read as zero
        // while the app is in the background.
        sessionTimer.storage.prefs.edit().putLong("session_open_time", 0L).apply()
        sessionTimer.updateLastSessionInteraction(0L)

        // Stop the upload timers and send what is pending
        for (uploader in tracker.storages.values) {
            uploader.flushTimer?.cancel()
            // Timers stop first, then pending events are sent with flush(force = true).
            uploader.flush(force = true)
        }
    }

    companion object {
        private const val LOG_TAG = "[Talvotix]"
    }
}
