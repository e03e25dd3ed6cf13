/*
 * Routes analytics events into per-type uploaders and stamps each one with the current
 * subscription, purchase, level and session state. The constructor builds one EventUploader for
 * every EventType. It then replays a session left open by an earlier process as a start-end event.
 * While the migration flag is unset, it also starts an asynchronous load through
 * EventHandlerRegistry. Every tracking method builds event models and funnels them through
 * addEvents, which appends them to the matching uploader's pending list, saves that list and
 * requests a non-forced flush. The state fields are read when an event is created, so callers must
 * update them before tracking if events are to carry current values.
 */
package analytics2

import android.content.Context
import android.util.Log
import androidx.core.content.edit
import auth.ApiFactory
import auth.TokenManager
import com.talvotix.sdk.analytics.events.AdsImpressionEvent
import com.talvotix.sdk.analytics.events.CampaignImpressionEvent
import com.talvotix.sdk.analytics.events.CustomSessionEvent
import com.talvotix.sdk.analytics.events.EventModel
import com.talvotix.sdk.analytics.events.FirebaseMappingEvent
import com.talvotix.sdk.analytics.events.ImpressionFailEvent
import com.talvotix.sdk.analytics.events.InvalidNativeElementEvent
import com.talvotix.sdk.analytics.events.MailingStatusMappingEvent
import com.talvotix.sdk.analytics.events.ProductPurchaseEvent
import com.talvotix.sdk.analytics.events.SimpleAnalyticsEvent
import com.talvotix.sdk.analytics.events.StartEndSessionEvent
import com.talvotix.sdk.analytics.events.TrackInstallEvent
import com.talvotix.sdk.analytics.events.TransactionEvent
import com.talvotix.sdk.analytics.model.ApplovinImpressionData
import com.talvotix.sdk.analytics.model.IronSourceImpressionData
import com.talvotix.sdk.analytics.model.LevelStateInfo
import com.talvotix.sdk.analytics.model.PurchaseInfo
import com.talvotix.sdk.core.GeneralStorage
import com.talvotix.sdk.model.Impression
import com.talvotix.sdk.model.config.InAppStatus
import com.talvotix.sdk.model.config.SubscriptionState
import com.talvotix.sdk.utils.LoggingConfig
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.kotlin.subscribeBy
import io.reactivex.rxjava3.schedulers.Schedulers
import session.SessionStore

/**
 * Owns the map from event type to uploader. The map is filled at the top of init, before
 * checkFailedSession runs, so the addEvents call made from there finds its uploader.
 */
internal class AnalyticsManager(
    val context: Context,
    val provider: ApiFactory,
    val sender: TokenManager,
    val generalPrefs: GeneralStorage
) {
    var lastSessionDuration = 0.0
    /**
     * Read through stringValue into every event built here. It stays INACTIVE, and inAppStatus
     * stays NEVER_PURCHASED, until a caller assigns new values.
     */
    var subscriptionState = SubscriptionState.INACTIVE
    var inAppStatus = InAppStatus.NEVER_PURCHASED

    /**
     * The same LevelStateInfo instance is handed to every event factory, because this val is never
     * reassigned here.
     */
    val levelState = LevelStateInfo.emptyState()
    /**
     * Empty until SessionStartFunction assigns a random UUID, so events tracked before that carry
     * an empty id.
     */
    var sessionId = ""

    /**
     * When the current session started, in seconds since the epoch; set on each foreground.
     */
    var sessionStartTime = 0.0

    /**
     * Lazy, but checkFailedSession reads it during init, so the SessionStore is in practice built
     * with the manager.
     */
    val sessionStoreLazy = lazy { SessionStore(context) }

    val sessionStore: SessionStore
        get() = sessionStoreLazy.value

    val storages = HashMap<EventType, EventUploader<*>>()

    /**
     * Forced only in init when the migration flag is unset. The registry receives the same
     * storages map that init has just filled.
     */
    val eventStorageLazy = lazy { EventHandlerRegistry(context, storages) }

    init {
        // The when is used as an expression and so must cover every EventType. A new constant will
        // not compile until it gets a branch. Types that share a model class, such as CLICK,
        // IMPRESSION and ADS_CLICK, still get separate uploaders.
        EventType.values().forEach { eventType ->
            val storage = when (eventType) {
                EventType.TRACK_INSTALL -> {
                    createStorage(TrackInstallEvent::class.java, eventType)
                }
                EventType.SESSION_START_END -> {
                    createStorage(StartEndSessionEvent::class.java, eventType)
                }
                EventType.CLICK,
                EventType.IMPRESSION,
                EventType.ADS_CLICK -> {
                    createStorage(CampaignImpressionEvent::class.java, eventType)
                }
                EventType.IN_APP,
                EventType.TRIAL_ACTIVATION,
                EventType.PAID_SUBSCRIPTION_ACTIVATION -> {
                    createStorage(ProductPurchaseEvent::class.java, eventType)
                }
                EventType.SESSION_EVENT -> {
                    createStorage(CustomSessionEvent::class.java, eventType)
                }
                EventType.TRANSACTION -> {
                    createStorage(TransactionEvent::class.java, eventType)
                }
                EventType.MAILING_STATUS_MAPPING -> {
                    createStorage(MailingStatusMappingEvent::class.java, eventType)
                }
                EventType.FIREBASE_MAPPING -> {
                    createStorage(FirebaseMappingEvent::class.java, eventType)
                }
                EventType.APP_LAUNCH -> {
                    createStorage(SimpleAnalyticsEvent::class.java, eventType)
                }
                EventType.APPLOVIN_ADS_IMPRESSION,
                EventType.IRON_SOURCE_ADS_IMPRESSION -> {
                    createStorage(AdsImpressionEvent::class.java, eventType)
                }
                EventType.IMPRESSION_FAIL -> {
                    createStorage(ImpressionFailEvent::class.java, eventType)
                }
                EventType.INVALID_NATIVE_ELEMENT ->
                    createStorage(InvalidNativeElementEvent::class.java, eventType)
            }
            storages[eventType] = storage
        }

        // Rebuilds a start-end event from the session id and the open and last-interaction times
        // that were persisted in the session store's prefs.
        fun checkFailedSession() {
            // check if session was not closed successfully and send it as start-end event
            val sessionId = sessionStore.storage.prefs.getString("session_id", null)
            val openTime = sessionStore.storage.prefs.getLong("session_open_time", 0L)
            val lastTime = sessionStore.storage.prefs.getLong("session_last_time", 0L)
            val message = "checkFailedSession() session=$sessionId openTime=$openTime closeTime=$lastTime"
            if (LoggingConfig.enabled) {
                Log.d("[Talvotix]", message)
            }
            // All three values must be present. A zero timestamp is treated as never written, so
            // no event is sent.
            val isCorrectSession = sessionId != null && openTime > 0 && lastTime > 0
            if (isCorrectSession) {
                // Stored times are milliseconds and the event takes seconds. For example, an
                // openTime of 12500 becomes 12.5.
                val sessionEvent = StartEndSessionEvent(
                    sessionId = sessionId,
                    openTime = openTime / 1000.0,
                    closeTime = lastTime / 1000.0
                )
                addEvents(EventType.SESSION_START_END, listOf(sessionEvent))
            }
        }

        checkFailedSession()

        // The flag is written as soon as the load is subscribed, so a later construction skips
        // this block.
        if (!generalPrefs.prefs.getBoolean("is_events_storage_migrated", false)) {
            val storages = eventStorageLazy.value
            // The load runs on the IO scheduler and its result is consumed on the main thread.
            Single.fromCallable(EventsMapLoader(storages))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(onSuccess = EventsMapConsumer(storages))
            generalPrefs.prefs.edit {
                putBoolean("is_events_storage_migrated", true)
            }
        }
    }

    /**
     * Ties each uploader to the model class it loads and saves, along with the shared context, API
     * factory and token manager.
     */
    fun <T : EventModel> createStorage(
        modelClass: Class<T>,
        eventType: EventType,
    ): EventUploader<T> =
        EventUploader(
            modelClass,
            context,
            provider,
            sender,
            eventType,
        )

    /**
     * If no uploader is registered, or the cast fails, nothing happens. Otherwise the events are
     * appended, the whole pending list is saved, and only then is a non-forced flush requested. An
     * empty list still triggers the save and the flush.
     */
    fun addEvents(event: EventType, events: List<EventModel>) {
        val storage = storages[event] as? EventUploader<EventModel>
        storage?.run {
            pendingEvents.addAll(events)
            saveEvents()
            flush(force = false)
        }
    }

    /**
     * Purchase types become ProductPurchaseEvent, IMPRESSION_FAIL becomes ImpressionFailEvent, and
     * every other type becomes a campaign event. Whichever branch runs, the session's
     * last-interaction time is then updated in milliseconds.
     */
    fun trackImpression(
        type: EventType,
        impression: Impression,
        data: Map<String, Any>?
    ) {
        when (type) {
            EventType.IN_APP,
            EventType.PAID_SUBSCRIPTION_ACTIVATION,
            EventType.TRIAL_ACTIVATION -> {
                // The cast requires data to hold a PurchaseInfo under "purchase_info".
                val purchaseInfo = data?.get("purchase_info") as PurchaseInfo
                val event = ProductPurchaseEvent.create(
                    impression,
                    purchaseInfo,
                    subscriptionState.stringValue,
                    inAppStatus.stringValue,
                    levelState,
                    sessionId
                )
                addEvents(type, listOf(event))
            }
            EventType.IMPRESSION_FAIL -> {
                // The reason falls back to "Unknown" when it is absent or not a String. Unlike the
                // other branches, this event is built without sessionId.
                val reason = data?.get("reason") as? String ?: "Unknown"
                val event = ImpressionFailEvent.create(
                    impression,
                    reason,
                    subscriptionState.stringValue,
                    inAppStatus.stringValue,
                    levelState
                )
                addEvents(EventType.IMPRESSION_FAIL, listOf(event))
            }
            else -> trackCampaignImpressions(type, listOf(impression))
        }

        sessionStore.updateLastSessionInteraction(System.currentTimeMillis())
    }

    /**
     * Only the AppLovin and IronSource ad types queue an event. Any other type returns with
     * nothing added.
     */
    fun trackAdsImpression(
        eventType: EventType,
        impression: Impression,
        data: ApplovinImpressionData,
    ) {
        when (eventType) {
            EventType.APPLOVIN_ADS_IMPRESSION -> {
                val event = AdsImpressionEvent.create<ApplovinImpressionData>(
                    campaigns = impression,
                    impressionData = data,
                    subscriptionState = subscriptionState.stringValue,
                    inAppStatus = inAppStatus.stringValue,
                    levelState = levelState,
                    sessionId = sessionId
                )
                addEvents(EventType.APPLOVIN_ADS_IMPRESSION, listOf(event))
            }
            EventType.IRON_SOURCE_ADS_IMPRESSION -> {
                val event = AdsImpressionEvent.create<IronSourceImpressionData>(
                    campaigns = impression,
                    impressionData = data as IronSourceImpressionData,
                    subscriptionState = subscriptionState.stringValue,
                    inAppStatus = inAppStatus.stringValue,
                    levelState = levelState,
                    sessionId = sessionId
                )
                addEvents(EventType.IRON_SOURCE_ADS_IMPRESSION, listOf(event))
            }
            else -> return
        }
    }

    /**
     * Every impression becomes one CampaignImpressionEvent with the same state snapshot. The whole
     * batch goes through a single addEvents call, so it causes one save and one flush.
     */
    fun trackCampaignImpressions(eventType: EventType, impressions: List<Impression>) {
        val events = impressions.map { impression ->
            CampaignImpressionEvent.create(
                impression,
                subscriptionState.stringValue,
                inAppStatus.stringValue,
                levelState,
                sessionId
            )
        }
        addEvents(eventType, events)
    }
}
