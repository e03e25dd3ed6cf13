/*
 * Acts as the single entry point that wires configuration persistence, campaign selection,
 * content, purchase state and analytics together for an Android app. Construction runs
 * initialize(), which builds the user and Config, seeds campaign state from the persisted cache
 * and then fills gaps from a bundled JSON asset. It then restores the stored subscription, in-app
 * and authorization status and follows the app's active state. start() triggers the network load
 * and starts the stores and trackers. Each loaded CampaignsContext is saved to the cache and
 * applied to the managers. The tracking methods look up the stored CampaignImpression for a
 * campaign type in the repository before sending analytics events.
 */
package com.obnenor.gandalf

import api.ApiProvider
import api.AuthManager
import api.Environment

import android.annotation.SuppressLint
import android.app.Application
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter

import com.obnenor.gandalf.analytics.model.ImpressionDataParam
import com.obnenor.gandalf.analytics.model.ProductInfo
import com.obnenor.gandalf.model.Campaign
import com.obnenor.gandalf.model.CampaignImpression
import com.obnenor.gandalf.model.CampaignInAppProduct
import com.obnenor.gandalf.model.CampaignType
import com.obnenor.gandalf.model.CampaignsContext
import com.obnenor.gandalf.model.DefaultProduct
import com.obnenor.gandalf.model.Impression
import com.obnenor.gandalf.model.Limits
import com.obnenor.gandalf.model.LtoInfo
import com.obnenor.gandalf.model.childCampaign
import com.obnenor.gandalf.model.updateWithName
import com.obnenor.gandalf.model.isAdsCampaign
import com.obnenor.gandalf.model.getSupportNestedAdsCampaigns
import com.obnenor.gandalf.model.getNestedCampaignType
import com.obnenor.gandalf.model.config.AuthorizationStatus
import com.obnenor.gandalf.model.config.InAppStatus
import com.obnenor.gandalf.model.config.SubscriptionState
import com.obnenor.gandalf.model.config.User
import com.google.gson.Gson

import common.ActiveStateObserver
import common.Logger
import common.UserIdProvider

import content.ContentManager

import dn.q_2

import events.EventStore
import events.PurchaseTracker

import campaigns.CampaignManager
import campaigns.CampaignRepository
import campaigns.CampaignsCache
import campaigns.CampaignsLoader
import campaigns.Config
import campaigns.ConfigStore
import campaigns.ContentStore

import storage.ImpressionStorage

import flags.DefaultFeatureStore
import flags.FeatureStore

import tracker.AnalyticsTracker
import tracker.AppInfo
import tracker.shouldTrackChildImpressions

import utils.AndroidUtils
import utils.GsonUtils

/**
 * The constructor is internal. When userId is null, initialize() takes the id from UserIdProvider
 * instead.
 */
class Gandalf internal constructor(
    val androidApp: Application,
    val applicationName: String,
    val defaultConfig: String,
    private val userId: String?
) {
    /**
     * In-memory copy of the purchase status. The init block overwrites it from configStore, so
     * NEVER_PURCHASED only holds until then.
     */
    private var inAppStatus: InAppStatus = InAppStatus.NEVER_PURCHASED
    /**
     * These three lateinit fields are assigned inside initialize(). Every setter and tracker
     * method relies on init having already run it.
     */
    private lateinit var authManager: AuthManager
    private lateinit var analyticsTracker: AnalyticsTracker
    private lateinit var campaignsLoader: CampaignsLoader
    /**
     * Guards start() so it runs once. setEnvironment also reads it to decide whether to reload.
     */
    private var started = false
    /**
     * Holds the registered receiver so unregisterPackageReceiver can remove it. It is null while
     * nothing is registered.
     */
    private var packageReceiver: BroadcastReceiver? = null

    private val features = DefaultFeatureStore()
    /**
     * Built on first access from the app's preferences. Most other lazy dependencies read
     * configStore, so touching any of them builds it.
     */
    private val configStoreLazy = lazy {
        ConfigStore(
            androidApp,
            AndroidUtils.getPreferences(androidApp)
        )
    }

    /**
     * Resolving this lazily also builds eventStore, purchaseTracker and configStore on demand,
     * because the getters chain through their own lazies.
     */
    private val campaignRepoLazy = lazy {
        CampaignRepository(
            eventStore,
            purchaseTracker,
            configStore,
            ImpressionStorage(androidApp)
        )
    }

    /**
     * Depends on campaignRepository and contentManager, so the first access constructs those as
     * well.
     */
    private val campaignManagerLazy = lazy {
        CampaignManager(
            androidApp,
            campaignRepository,
            contentManager,
            configStore,
            purchaseTracker
        )
    }

    private val campaignsCacheLazy = lazy { CampaignsCache(androidApp) }

    private val contentManagerLazy = lazy { ContentManager(androidApp, eventStore, campaignRepository) }

    /**
     * Assigned in initialize(). getUserId() reads its user id.
     */
    private lateinit var config: Config
    private val contentStore: ContentStore = ContentStore()
    private val configStore: ConfigStore
        get() = configStoreLazy.value

    private val purchaseTrackerLazy = lazy { PurchaseTracker(androidApp) }
    /**
     * EventStore needs both configStore and purchaseTracker, so both are created first when this
     * is resolved.
     */
    private val eventStoreLazy = lazy { EventStore(configStore, purchaseTracker) }
    private val subscriptionLazy = lazy { ActiveStateObserver(androidApp) }
    private val campaignRepository: CampaignRepository
        get() = campaignRepoLazy.value

    val featureStore: FeatureStore
        get() = features

    /**
     * Recomputed on every read from defaultProducts, keeping only in-app types. It reflects
     * whatever the cache, the asset or the last load put there.
     */
    val inAppProducts: List<CampaignInAppProduct>
        get() = defaultProducts
            .filter { it.type.isInapp() }
            .map { CampaignInAppProduct(it.productId, it.productContext, it.type) }

    /**
     * Prefers the impression already stored for the campaign's type, rebuilt from its own
     * campaign, default flag, event name and parameters. In that case the stored campaign is used,
     * not the argument. Otherwise a new impression is created with isDefault false and the given
     * event.
     */
    fun getImpression(campaign: Campaign, event: String): Impression {
        val campaignImpression = this.campaignRepository.findImpression(campaign.type)
        return if (campaignImpression != null) {
            this.campaignRepository.buildImpression(
                campaignImpression.campaign,
                campaignImpression.isDefaultCampaign,
                campaignImpression.eventName,
                campaignImpression.parameters
            )
        } else {
            this.campaignRepository.createImpression(campaign, false, event)
        }
    }

    val limits: Limits
        get() = campaignManager.limits

    /**
     * These fields are declared above the init block on purpose. Property initializers run in
     * declaration order, so moving them below init would reset the values initialize() assigns.
     */
    private var nativeElements: Map<String, List<String>> = emptyMap()
    private var defaultProducts: List<DefaultProduct> = emptyList()

    // Restores the persisted states, then follows the active state of the app.
    init {
        // Must come first: the setters below call analyticsTracker, which only exists once
        // initialize() has run.
        initialize()
        // Each status is rebuilt from the string persisted by its setter, then pushed to every
        // collaborator again.
        setSubscriptionState(SubscriptionState.fromValue(configStore.subscriptionState))
        setInAppStatus(InAppStatus.fromValue(configStore.inAppStatus))
        setAuthorizationStatus(AuthorizationStatus.fromValue(configStore.authorizationStatus))
        // Runs after setInAppStatus. A stored purchase list can then upgrade the restored status
        // to PURCHASED.
        restorePurchaseState()
        observeSubscription()
    }

    private val contentManager: ContentManager
        get() = contentManagerLazy.value

    private val eventStore: EventStore
        get() = eventStoreLazy.value

    private val purchaseTracker: PurchaseTracker
        get() = purchaseTrackerLazy.value

    /**
     * Read from configStore on each access, so setPremium is reflected immediately.
     */
    val isPremium: Boolean
        get() = configStore.isPremium

    fun getInAppStatus(): InAppStatus = inAppStatus

    fun hasProduct(productId: String): Boolean = campaignRepository.purchasedProductIds.contains(productId)

    private val campaignManager: CampaignManager
        get() = campaignManagerLazy.value

    private val campaignsCache: CampaignsCache
        get() = campaignsCacheLazy.value

    val subscriptionObservable: ActiveStateObserver
        get() = subscriptionLazy.value

    val authorizationMode: Environment
        get() = configStore.environment

    fun getUserId(): String = config.user.id

    private fun initialize() {
        // Wraps the app with configStore and applicationName. Its version fields feed the
        // first-install check below.
        val application =
            com.obnenor.gandalf.model.config.Application(androidApp, configStore, applicationName)


        // An explicit userId wins over the id kept by UserIdProvider.
        val userValue = userId ?: UserIdProvider(configStore).userId
        // The second argument is true only when the first installed version equals the current
        // version.
        val user = User(
            userValue,
            application.firstInstalledVersion == application.version,
            configStore
        )

        // A single provider built for the stored environment is shared by authManager,
        // analyticsTracker and campaignsLoader. setEnvironment replaces it in all three.
        val provider = ApiProvider(authorizationMode)
        // isPremium is captured as of now. setPremium later updates it through authManager.config.
        config = Config(androidApp, application, user, isPremium)

        authManager = AuthManager(provider, configStore, config, eventStore)
        // The persisted result of the last successful load is applied first. A cache without
        // limits sets Limits.empty(), and a null product list becomes empty.
        val cache = campaignsCache.load()
        if (cache != null) {
            campaignManager.setLimits(cache.limits ?: Limits.empty())
            campaignManager.setCampaigns(cache.campaigns)
            contentManager.setSpots(cache.spots)
            nativeElements = cache.nativeElements
            defaultProducts = cache.defaultProducts ?: emptyList()
            contentStore.setContent(cache.content)
            features.setFeatures(cache.features)
        }
        // Default campaigns, default content and default features always come from the asset.
        // Other values only fill gaps the cache left. For example, cached spots keep priority, but
        // with no cache the asset's spots are used.
        loadCampaignsFromAssets()?.let { cached ->
            campaignManager.setDefaultCampaigns(cached.campaigns ?: emptyList())
            if (campaignManager.limits.isEmpty()) {
                campaignManager.setLimits(cached.limits ?: Limits.empty())
            }
            contentManager.setDefaultContent(cached.defaultContent ?: emptyList())
            if (contentManager.spots.isEmpty()) {
                contentManager.setSpots(cached.spots)
            }
            if (nativeElements.isEmpty()) {
                nativeElements = cached.nativeElements
            }
            if (defaultProducts.isEmpty()) {
                defaultProducts = cached.defaultProducts ?: emptyList()
            }
            if (contentStore.content == null) {
                contentStore.setContent(cached.content)
            }
            features.setDefaultFeatures(cached.features)
        }

        val appInfo = AppInfo(androidApp)
        analyticsTracker = AnalyticsTracker(provider, authManager, appInfo)

        campaignsLoader = CampaignsLoader(provider, authManager, eventStore, user)
        // On each successful load the context is saved, then applied. Limits are replaced only
        // when non-empty and native elements only when non-empty. Campaigns, spots, products,
        // content and features are overwritten even when empty, and null products become an empty
        // list.
        campaignsLoader.setOnLoadedListener { context ->
            saveCampaignsInBackground(context)
            campaignManager.setCampaigns(context.campaigns)
            val loadedLimits = context.limits
            if (loadedLimits != null && !loadedLimits.isEmpty()) {
                campaignManager.setLimits(loadedLimits)
            }
            contentManager.setSpots(context.spots)

            if (context.nativeElements.isNotEmpty()) {
                nativeElements = context.nativeElements
            }
            defaultProducts = context.defaultProducts ?: emptyList()
            contentStore.setContent(context.content)
            features.setFeatures(context.features)
        }
    }

    /**
     * Repeated calls return early. The campaign load is requested before the stores and trackers
     * are started.
     */
    fun start() {
        if (started) return
        started = true
        reloadCampaigns()
        eventStore.start()
        purchaseTracker.start()
        analyticsTracker.start()
        contentManager.start()
    }

    /**
     * defaultConfig names the asset file. The method returns null when the asset cannot be read;
     * otherwise it parses the JSON with Gson into a CampaignsContext.
     */
    fun loadCampaignsFromAssets(): CampaignsContext? {
        val assetData = AndroidUtils.readAsset(androidApp.assets, defaultConfig) ?: return null
        return GsonUtils.fromJson(Gson(), assetData, CampaignsContext::class.java)
    }

    @SuppressLint("CheckResult")
    private fun observeSubscription() {
        // Each emitted state switches between onActive and onInactive. This registers or removes
        // the package receiver and notifies contentManager.
        subscriptionObservable.observeActiveState()
            .s(fn.a_2.a())
            .C { isSubscribed ->
                if (isSubscribed) onActive() else onInactive()
            }
    }

    fun observeLtoInfo(): dn.k_2<LtoInfo> {
        return contentManager.observeLtoInfo()
            .s(fn.a_2.a())
    }

    fun observeLtoInfoList(): dn.k_2<List<LtoInfo>> {
        return contentManager.observeLtoInfoList()
            .s(fn.a_2.a())
    }

    private fun onInactive() {
        unregisterPackageReceiver()
        contentManager.onInactive()
    }

    private fun onActive() {
        registerPackageReceiver()
        contentManager.onActive()
    }

    /**
     * Records the raw value of the type on the user. getCampaignForEvent calls this whenever it
     * returns a default campaign.
     */
    fun markDefaultCampaignUsed(campaignType: CampaignType) {
        config.user.addUsedDefaultCampaignType(campaignType.rawValue)
    }

    /**
     * The "package" data scheme is required for the package-added broadcast to match the filter.
     */
    private fun registerPackageReceiver() {
        val filter = IntentFilter(Intent.ACTION_PACKAGE_ADDED)
        filter.addDataScheme("package")
        val receiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context?, intent: Intent?) {
                if (context == null) return
                // The scheme-specific part of the data URI is the package name, e.g.
                // "package:com.example.app" gives "com.example.app". Intents without data are
                // ignored.
                val packageName = intent?.data?.encodedSchemeSpecificPart ?: return
                Logger.debug("New package added: $packageName")
                contentManager.onPackageAdded(packageName)
            }
        }
        androidApp.registerReceiver(receiver, filter)
        packageReceiver = receiver
    }

    /**
     * Marks the status PURCHASED, stores the product, then informs contentManager. trackPurchase
     * and trackInAppPurchase both end here.
     */
    private fun onPurchased(productId: String) {
        setInAppStatus(InAppStatus.PURCHASED)
        campaignRepository.addPurchase(productId)
        contentManager.onProductPurchased(productId)
    }

    /**
     * The status is persisted first, so the next construction restores it, then pushed to the
     * managers.
     */
    fun setAuthorizationStatus(status: AuthorizationStatus) {
        configStore.setAuthorizationStatus(status.stringValue)
        campaignManager.setAuthorizationStatus(status)
        contentManager.setAuthorizationStatus(status)
    }

    fun setEnvironment(environment: Environment) {
        // Unchanged environments are ignored, avoiding a needless auth refresh and reload.
        if (configStore.environment == environment) return

        val provider = ApiProvider(environment)
        authManager.setApiProvider(provider)
        analyticsTracker.setApiProvider(provider)
        campaignsLoader.setApiProvider(provider)
        // Persisted after the three components switch, so authorizationMode now reports the new
        // value.
        configStore.setEnvironment(environment)
        authManager.refresh()

        // Before start() nothing is reloaded, because start() performs the first load itself.
        if (started) {
            reloadCampaigns()
        }
    }

    /**
     * Keeps memory, persistence and the three collaborators in step. Other code reads the field
     * through getInAppStatus().
     */
    fun setInAppStatus(inAppStatus: InAppStatus) {
        this.inAppStatus = inAppStatus
        configStore.setInAppStatus(inAppStatus.stringValue)
        campaignManager.setInAppStatus(inAppStatus)
        analyticsTracker.setInAppStatus(inAppStatus)
        contentManager.setInAppStatus(inAppStatus)
    }

    fun setDebugLogging(enabled: Boolean) {
        Logger.setEnabled(enabled)
    }

    private fun setSubscriptionState(newState: SubscriptionState) {
        configStore.setSubscriptionState(newState.stringValue)
        campaignManager.setSubscriptionState(newState)
        analyticsTracker.setSubscriptionState(newState)
        contentManager.setSubscriptionState(newState)
    }

    fun setPremium(premium: Boolean) {
        // No-op when unchanged. Unlike setEnvironment, this reloads campaigns even before start().
        if (configStore.isPremium == premium) return
        configStore.setPremium(premium)
        authManager.config.setPremium(premium)
        authManager.refresh()
        reloadCampaigns()
    }

    fun trackAdsClick(type: CampaignType) {
        trackCampaignEvent(AnalyticsTracker.EventType.ADS_CLICK, campaignType = type)
    }

    fun trackAdsImpression(type: CampaignType, data: Map<String, Any?>) {
        // Only ads campaign types are tracked. Others log a warning and return.
        val isAds = isAdsCampaign(type)
        if (!isAds) {
            Logger.warning("Can't track ads impression. Invalid campaign type: $type")
            return
        }
        // The presence of the AD_UNIT_ID key in data alone selects the APPLOVIN_ADS_IMPRESSION
        // event over ADS_IMPRESSION.
        val hasMoreInfoForImpression = data.containsKey(ImpressionDataParam.AD_UNIT_ID.key)
        val eventType = if (hasMoreInfoForImpression) {
            AnalyticsTracker.EventType.APPLOVIN_ADS_IMPRESSION
        } else {
            AnalyticsTracker.EventType.ADS_IMPRESSION
        }
        // Types that support nested ads register and track against the nested campaign. Others use
        // the plain impression path.
        if (getSupportNestedAdsCampaigns(type)) {
            campaignRepository.registerNestedImpression(type)
            trackNestedImpression(type, eventType, data)
        } else {
            campaignRepository.registerImpression(type)
            trackImpression(eventType, type, map = data)
        }
    }

    fun trackAdsClickForProduct(type: CampaignType, productId: String) {
        trackCampaignEvent(AnalyticsTracker.EventType.ADS_CLICK, campaignType = type, productId = productId)
    }

    fun flushAnalytics() {
        analyticsTracker.flush()
    }

    private fun trackImpression(
        type: AnalyticsTracker.EventType,
        campaignType: CampaignType,
        productId: String? = null,
        map: Map<String, Any?>? = null
    ) {
        // Returns silently when no impression is stored for the type. The event name is the child
        // campaign matching productId, falling back to the parent campaign's name.
        val impression = campaignRepository.findImpression(campaignType) ?: return
        val eventName = impression.childCampaign(productId)?.name
            ?: impression.campaign.name
        impression.trackImpressionWithName(type, eventName, map)

        // For event types flagged by shouldTrackChildImpressions, one extra event is sent per
        // child campaign.
        if (type.shouldTrackChildImpressions) {
            impression.trackChildImpressions(type, map)
        }
    }

    /**
     * Rebuilds a fresh impression from the stored one and renames it. Each child event then
     * carries the child's name but the parent's event name and parameters.
     */
    private fun CampaignImpression.trackImpressionWithName(
        type: AnalyticsTracker.EventType,
        name: String,
        map: Map<String, Any?>?
    ) {
        val validImpression = campaignRepository.buildImpression(
            campaign,
            isDefaultCampaign,
            eventName,
            parameters
        ).updateWithName(name)
        analyticsTracker.trackEvent(type, validImpression, map)
    }

    private fun CampaignImpression.trackChildImpressions(
        type: AnalyticsTracker.EventType,
        map: Map<String, Any?>?
    ) {
        // A null child list sends nothing. Every child receives the same map.
        this.childCampaigns?.forEach {
            trackImpressionWithName(
                type,
                it.name,
                map
            )
        }
    }

    fun trackClick(campaignType: CampaignType) {
        trackCampaignEvent(AnalyticsTracker.EventType.CLICK, campaignType)
    }

    private fun trackCampaignEvent(
        type: AnalyticsTracker.EventType,
        campaignType: CampaignType,
        productId: String? = null
    ) {
        // The click is registered in the repository before the event is tracked.
        campaignRepository.registerClick(campaignType, productId)
        trackImpression(type, campaignType, productId)
    }

    fun trackCustomEvent(event: String, params: Map<String, Any?>?) {
        analyticsTracker.trackCustomEvent(event, params)
    }

    fun trackPurchase(productId: String, price: String, currency: String) {
        val productInfo = ProductInfo(productId, price, currency)
        // Uses the repository's purchase impression rather than looking one up by campaign type.
        val validImpression = campaignRepository.purchaseImpression
        analyticsTracker.trackEvent(AnalyticsTracker.EventType.IN_APP, validImpression, mapOf("product_info" to productInfo))
        onPurchased(productId)
    }

    fun getCampaignForEvent(event: String, map: Map<String, Any?>?): Campaign? {
        // When no campaign matches, the event and its parameter keys are checked against the known
        // native elements.
        val impression = campaignManager.findImpression(event, map)
        if (impression == null) {
            checkNativeElement(event, map?.keys)
        }
        if (impression?.isDefaultCampaign == true) {
            markDefaultCampaignUsed(impression.campaign.type)
        }
        return impression?.campaign
    }

    internal fun trackImpressionOnly(campaignType: CampaignType) {
        campaignRepository.registerImpression(campaignType)
        trackImpression(AnalyticsTracker.EventType.IMPRESSION, campaignType)
    }

    private fun restorePurchaseState() {
        // Any stored purchase forces PURCHASED. This is checked after the persisted status is
        // restored.
        val hasPurchase = campaignRepository.purchases.isNotEmpty()
        if (hasPurchase && inAppStatus != InAppStatus.PURCHASED) {
            setInAppStatus(InAppStatus.PURCHASED)
        }
    }

    internal fun trackImpressionFailure(campaignType: CampaignType, reason: String) {
        trackImpression(
            AnalyticsTracker.EventType.IMPRESSION_FAIL,
            campaignType,
            map = mapOf("reason" to reason)
        )
    }

    internal fun checkNativeElement(event: String, params: Set<String>?) {
        // Example with nativeElements {"open": ["a","b"]}: "open" with {"a"}, an empty set or null
        // params is valid. "open" with {"c"} is invalid, and any "close" event is invalid.
        val isValid = when {
            nativeElements.containsKey(event).not() -> false
            params != null -> nativeElements[event]?.containsAll(params) == true
            else -> true
        }
        if (isValid.not()) {
            analyticsTracker.trackInvalidNativeElement(event, params)
            Logger.warning("Invalid native element found event=$event params=$params")
        }
    }

    fun trackPurchaseAmount(productId: String, amount: Double, currency: String) {
        // The amount is sent as its Double string, e.g. 4.99 becomes "4.99".
        trackInAppPurchase(productId, amount.toString(), currency)
    }

    fun trackInAppPurchase(productId: String, price: String, currency: String) {
        // Attributes the purchase to the last campaign type the repository recorded, together with
        // the product id it holds for that type.
        val campaignType = campaignRepository.lastCampaignType
        val productInfo = ProductInfo(productId, price, currency)
        trackImpression(
            AnalyticsTracker.EventType.IN_APP,
            campaignType,
            campaignRepository.getProductId(campaignType),
            mapOf("product_info" to productInfo)
        )
        onPurchased(productId)
    }

    private fun trackNestedImpression(
        type: CampaignType,
        eventType: AnalyticsTracker.EventType,
        map: Map<String, Any?>?
    ) {
        val impression = campaignRepository.findImpression(type) ?: return
        // The child campaign chosen by the repository's product id for this type gives the nested
        // campaign name. The type's nested type must also exist, otherwise only a warning is
        // logged.
        val id = impression.childCampaign(campaignRepository.getProductId(type))?.name
        val nestedType = type.getNestedCampaignType()
        if (id != null && nestedType != null) {
            val adsImpression = campaignRepository.createNestedImpression(
                nestedType,
                id,
                impression.isDefaultCampaign,
                impression.eventName,
                impression.parameters
            )
            analyticsTracker.trackEvent(eventType, adsImpression, map)
        } else {
            Logger.warning("Can't track nested campaign impression event. Nested campaign was not found: campaignName=$id, nestedCampaignType=$nestedType")
        }
    }

    fun trackClickForProduct(type: CampaignType, productId: String) {
        trackCampaignEvent(AnalyticsTracker.EventType.CLICK, campaignType = type, productId = productId)
    }

    fun sendAnalytics(map: Map<String, Any?>? = null) {
        analyticsTracker.send(map)
    }

    private fun unregisterPackageReceiver() {
        // The field is cleared in both paths. Unregistering a receiver the system does not know
        // throws IllegalArgumentException, which is logged.
        packageReceiver?.let {
            try {
                androidApp.unregisterReceiver(it)
                packageReceiver = null
            } catch (e: IllegalArgumentException) {
                packageReceiver = null
                Logger.error("Error while unregister receiver", e)
            }
        }
    }

    private fun reloadCampaigns() {
        campaignsLoader.load()
    }

    @SuppressLint("CheckResult")
    private fun saveCampaignsInBackground(context: CampaignsContext) {
        // Wraps campaignsCache.save(context) for the q_2 helper. The result is not kept, and the
        // next construction reads the saved context through campaignsCache.load().
        q_2.b {
            campaignsCache.save(context)

        }
            .h(ko.a_2.c())
            .d(fn.a_2.a()).e()
    }
}
