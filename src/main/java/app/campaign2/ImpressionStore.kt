package app.campaign2

import app.session.SessionTracker
import app.util.currentTimeSeconds
import com.talvotix.sdk.core.GeneralStorage
import com.talvotix.sdk.model.Campaign
import com.talvotix.sdk.model.CampaignImpression
import com.talvotix.sdk.model.CampaignType
import com.talvotix.sdk.model.ILtoCampaign
import com.talvotix.sdk.model.Impression
import com.talvotix.sdk.model.InAppCampaign
import com.talvotix.sdk.model.RewardedVideoCampaign
import counters.CounterScope
import counters.CounterScopeGlobal
import counters.CounterStore
import counters.EventCounterScope
import io.reactivex.rxjava3.subjects.PublishSubject
import lto.LtoStorage

/**
 * The campaigns found for events and what the user did with them: the current impression per
 * type and per name, when each type was last shown, the products they offer, and the display,
 * click and event counters.
 */
internal class ImpressionStore(
    val sessionTracker: SessionTracker,
    val storage: GeneralStorage,
    val ltoStorage: LtoStorage,
    val counters: CounterStore,
    val limitsHolder: LimitsHolder,
) {
    /**
     * Emits after a purchased product was stored.
     */
    val purchasesSubject = PublishSubject.create<Unit>()

    /**
     * When each campaign type was last shown, in epoch milliseconds.
     */
    val showTimes = HashMap<CampaignType, Long>()

    /**
     * The campaign type whose shown impression offers each product id.
     */
    val productTypes = HashMap<String, CampaignType>()

    val impressionsByType = HashMap<CampaignType, CampaignImpression>()
    val impressionsByName = HashMap<String, CampaignImpression>()
    val campaignsByType = HashMap<CampaignType, Campaign>()
    val campaignsByName = HashMap<String, Campaign>()

    /**
     * Each shown impression, by campaign type and epoch milliseconds, oldest first.
     */
    val impressionHistory = ArrayList<Pair<CampaignType, Long>>()

    /**
     * Show times (epoch milliseconds) per counter key, for the limits over a period of minutes.
     */
    private val impressionTimes = HashMap<String, MutableList<Long>>()

    // The counters share one store; the scope classes and key shapes keep them apart.
    val globalClicks: CounterStore get() = counters
    val tempLimitImpressions: CounterStore get() = counters
    val nestedCounters: CounterStore get() = counters
    val typeImpressions: CounterStore get() = counters
    val campaignImpressions: CounterStore get() = counters
    val eventImpressions: CounterStore get() = counters
    val sessionImpressions: CounterStore get() = counters
    val rewardLimits: CounterStore get() = counters
    val bonusLimits: CounterStore get() = counters
    val eventRewards: CounterStore get() = counters
    val eventBonuses: CounterStore get() = counters
    val triggerCounter: CounterStore get() = counters
    val triggerActivations: CounterStore get() = counters
    val activationStorage: LtoStorage get() = ltoStorage

    fun getImpression(type: CampaignType): CampaignImpression? = impressionsByType[type]

    /**
     * The ids of the purchased products.
     */
    fun purchases(): Set<String> = storage.prefs.getStringSet("purch_products", emptySet())!!

    /**
     * Products that are no longer offered: those already purchased.
     */
    fun excludedProductIds(): Set<String> = purchases()

    fun registerEvent(event: String) {
        for (scope in EventCounterScope.entries) {
            triggerCounter.increment(scope, event)
        }
    }

    /**
     * When the type (or, for null, any type) was last shown; 0 when never.
     */
    fun getLastImpressionTime(type: CampaignType?): Long =
        if (type == null) showTimes.values.maxOrNull() ?: 0L else getLastShowTime(type, showTimes)

    /**
     * The shows counted under [key] in the last [periodMinutes] minutes.
     */
    fun getPeriodImpressions(periodMinutes: Int, key: String): Int {
        val since = System.currentTimeMillis() - periodMinutes * 60_000L
        return impressionTimes[key]?.count { it > since } ?: 0
    }

    /**
     * Records a show of the type's current impression and links its products to the type.
     */
    fun trackImpression(type: CampaignType) {
        val impression = getImpression(type) ?: return
        val now = System.currentTimeMillis()
        showTimes[type] = now
        impressionHistory.add(type to now)
        val keys = listOf(impression.keyCampaignTypeBySourceType, impression.keyCampaignBySourceType, impression.keyCampaignBySource)
        for (key in keys) {
            CounterScope.entries.forEach { counters.increment(it, key) }
            impressionTimes.getOrPut(key) { ArrayList() }.add(now)
        }
        counters.increment(CounterScope.SESSION, impression.source.type.rawValue)
        (impression.campaign as? ILtoCampaign)?.let { ltoStorage.addActivationImpression(it.offerName) }
        val campaign = impression.campaign
        val productIds = when (campaign) {
            is InAppCampaign -> campaign.products.map { it.productId }
            is RewardedVideoCampaign -> campaign.products.map { it.productId }
            else -> emptyList()
        } + (campaign.nestedCampaigns?.map { it.productId } ?: emptyList())
        productIds.forEach { productTypes[it] = type }
    }

    /**
     * A click on the type's current impression; [product] is set when a product of it was
     * clicked.
     */
    fun trackClick(type: CampaignType, product: String?) {
        val impression = getImpression(type) ?: return
        globalClicks.increment(CounterScopeGlobal.GLOBAL, impression.campaign.name)
        globalClicks.increment(CounterScopeGlobal.GLOBAL, impression.keyCampaignBySource)
    }

    fun createImpression(
        campaign: Campaign,
        isDefaultCampaign: Boolean,
        eventName: String,
        productId: String?,
        eventParams: Map<String, String>?
    ) = Impression(campaign.name, campaign.type, isDefaultCampaign, eventName, productId, eventParams, currentTimeSeconds())

    /**
     * A new session starts the session counters again.
     */
    fun resetSession() {
        counters.resetSession()
    }

    companion object {
        /**
         * 0 when the type was never shown.
         */
        fun getLastShowTime(type: CampaignType, showTimes: Map<CampaignType, Long>): Long = showTimes[type] ?: 0L
    }
}
