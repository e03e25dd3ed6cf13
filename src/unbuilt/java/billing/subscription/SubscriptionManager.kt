/*
 * Keeps the app's subscription state, restoring it when constructed and republishing every change.
 * The constructor reads the stored state id; if there is none, it falls back to an older JSON
 * record and migrates that into the int preference. It then subscribes to connection ready events,
 * and each event schedules checkSubscription on the main thread. A check runs a
 * SubscriptionBillingTask whose result reaches updateState through CheckResultHandler. updateState
 * persists the state, sets subscriptionState, emits on subscriptionSubject and, for an active
 * state, may also feed the SubscriptionTracker.
 */
package billing.subscription

import ads.tracking.AnalyticsRegistry
import android.annotation.SuppressLint
import android.app.Application
import app.billing.subscription.SubscriptionBillingTask
import billing.MainThreadRunner
import billing.SubscriptionTracker
import com.obnenor.billing.data.BillingPreferences
import com.obnenor.billing.data.SubscriptionStatus
import app.rx.subscribeBy
import fl.BehaviorSubject
import fl.PublishSubject
import org.json.JSONObject

@SuppressLint("CheckResult,StaticFieldLeak")
class SubscriptionManager(
        val application: Application,
        val settings: BillingConfig,
        val billingStorage: BillingPreferences,
        val billingConnection: BillingConnection
) {
    /**
     * Holds the latest status; its value stays null until the first updateState call.
     */
    val subscriptionSubject = BehaviorSubject.create<SubscriptionStatus>()

    val purchaseSyncer = SubscriptionTracker(application, billingConnection)
    /**
     * Assigned unconditionally in init, so it holds a value by the time the object is used.
     */
    lateinit var subscriptionState: SubscriptionStatus.SubscriptionState2

    init {
        val publishSubject = PublishSubject.create<SubscriptionStatus>()

        val intPreference = billingStorage.intPreference()
        val intKey = intPreference.get()
        // A null here means no usable id was stored, which triggers the JSON fallback.
        var state = SubscriptionStatus.SubscriptionState2.fromId(intKey)

        if (state == null) {
            // fall back to the older JSON record
            val json = billingStorage.storage.value.getString("k1", "").get()
            try {
                if (json.isNotEmpty()) {
                    val jsonObject = JSONObject(json)
                    // -1 marks a missing j2, in which case j1 picks the state. For example,
                    // {"j1":true} gives ActiveTrial, a missing or false j1 gives Inactive, and
                    // {"j2":3} uses fromId(3).
                    val j2 = jsonObject.optInt("j2", -1)

                    val stateId = if (j2 == -1) {
                        val j1 = jsonObject.optBoolean("j1")
                        if (j1) {
                            SubscriptionStatus.SubscriptionState2.ActiveTrial.id
                        } else {
                            SubscriptionStatus.SubscriptionState2.Inactive.id
                        }
                    } else {
                        j2
                    }
                    state = SubscriptionStatus.SubscriptionState2.fromId(stateId)
                }
            } catch (e: java.lang.Exception) {
                // a malformed record counts as no stored state
            }

            if (state != null) {
                // Storing the recovered id lets later launches read it directly from the int
                // preference.
                intPreference.set(state.id)
            }
        }

        // With no stored or recoverable state, the manager starts as Inactive.
        subscriptionState = state ?: SubscriptionStatus.SubscriptionState2.Inactive


        billingConnection.readyEvents.subscribeBy(onNext = {
            MainThreadRunner.runOnMainThread(SubscriptionCheckAction(this))
        })
    }

    fun checkSubscription(callback: ((SubscriptionBillingTask.Result?) -> Unit)? = null) {
        SubscriptionBillingTask(billingConnection, billingStorage, settings, false).launchBillingTask(CheckResultHandler(this, callback))
    }

    fun updateState(newStatus: SubscriptionStatus) {
        val oldStatus = subscriptionSubject.value
        if (oldStatus != null &&
                oldStatus.state != SubscriptionStatus.SubscriptionState2.ActivePaid &&
                oldStatus.state != SubscriptionStatus.SubscriptionState2.ActiveTrial &&
                (newStatus.state == SubscriptionStatus.SubscriptionState2.ActivePaid ||
                        newStatus.state == SubscriptionStatus.SubscriptionState2.ActiveTrial)
        ) {
            // subscription became active
            val trackerStr = AnalyticsRegistry.appContext
        }

        // The preference and the field change before the emission, so subscribers that read either
        // one see the new state.
        billingStorage.intPreference().set(newStatus.state.id)
        subscriptionState = newStatus.state
        subscriptionSubject.onNext(newStatus)

        if (subscriptionState == SubscriptionStatus.SubscriptionState2.ActivePaid ||
                subscriptionState == SubscriptionStatus.SubscriptionState2.ActiveTrial) {
            val purchase = newStatus.purchase
            val info = newStatus.info
            // The tracker is fed only when the status carries both a purchase and info.
            if (purchase != null && info != null) {
                purchaseSyncer.paramsSubject.onNext(SubscriptionTracker.RequestParams(purchase, info, false))
            }
        }
    }

}
