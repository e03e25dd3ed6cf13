/*
 * Works out the subscription state and hands it to a callback. Each stored SubscriptionInfo
 * triggers a product and purchase lookup, and the resulting triple is mapped to a Result. With no
 * purchase, the stored state id is downgraded. With a purchase, the info is rebuilt and saved when
 * the purchase token changed, trial analytics are reported, and the state becomes ActivePaid or
 * ActiveTrial.
 */
package app.billing.subscription

import android.annotation.SuppressLint
import billing.subscription.BillingConfig
import billing.BillingEngine
import com.obnenor.billing.data.BillingPreferences
import com.obnenor.billing.data.SubscriptionInfo
import com.obnenor.billing.data.SubscriptionStatus
import com.obnenor.billing.data.SubscriptionStatus.SubscriptionState2
import com.obnenor.billing.data.SubscriptionStatus.SubscriptionState2.ActivePaid
import com.obnenor.billing.data.SubscriptionStatus.SubscriptionState2.ActiveTrial
import com.obnenor.billing.data.SubscriptionStatus.SubscriptionState2.ExpiredPaid
import com.obnenor.billing.data.SubscriptionStatus.SubscriptionState2.ExpiredTrial
import com.obnenor.billing.data.SubscriptionStatus.SubscriptionState2.Inactive
import app.billing.PaymentInfo
import app.billing.Product
import app.billing.ProductType2
import app.billing.Purchase2
import tj.m_2
import ads.tracking.AnalyticsRegistry

internal class SubscriptionBillingTask(
    billingEngine: BillingEngine,
    private val mainPrefs: BillingPreferences,
    private val config: BillingConfig,
    private val trialEnabled: Boolean
) : BillingTask<SubscriptionBillingTask.Result>(billingEngine) {

    /**
     * Carries the computed status to the callback; ready is true for every instance, and
     * launchBillingTask always supplies a non-null state.
     */
    class Result (val state: SubscriptionStatus?) {
        val ready: Boolean = true
    }

    @SuppressLint("CheckResult")
    fun launchBillingTask(callback: ((Result) -> Unit)?) {
        rn.a_2.a.a("Starting billing task: ${SubscriptionBillingTask::class.java.simpleName}")
        // Each emitted SubscriptionInfo starts a product and purchase lookup; switchMap drops a
        // lookup still running when newer info arrives, so only the latest info yields results.
        val stream: m_2<Result> = mainPrefs.subscriptionInfoPreference()
            .getObservable()
            .subscribeOn(el.a_2.c)
            .observeOn(vj.a_2.a())
            .switchMap { subscriptionInfo ->
                engine.fetchProducts(ProductType2.Subscription, subscriptionInfo)
                    .switchMap(PurchasesResultHandler(this))
                    .map(InfoPairMapper(subscriptionInfo))
            }
            .observeOn(SingleScheduler.scheduler)
            .map { (info: SubscriptionInfo, purchase: Purchase2?, product: Product?) ->
                if (purchase == null) {
                    // No purchase was found, so the last stored state id decides what to report,
                    // and an unknown id falls back to Inactive.
                    val rawState = mainPrefs.intPreference().get()
                    val state = SubscriptionState2.Companion.fromId(rawState)?: Inactive
                    // Active states lapse to their expired form, so a stored ActivePaid reports
                    // ExpiredPaid; expired states and Inactive stay as they are.
                    val result = when (state) {
                        Inactive -> Inactive
                        ActivePaid -> ExpiredPaid
                        ActiveTrial -> ExpiredTrial
                        ExpiredPaid -> ExpiredPaid
                        ExpiredTrial -> ExpiredTrial
                    }
                    Result(SubscriptionStatus(result, null, null))
                } else {
                    var neoInfo = info
                    // SubscriptionInfo is rebuilt and saved only when the purchase token differs
                    // from the stored one, so a known purchase keeps its saved info.
                    if (purchase.purchaseToken != info.purchaseToken) {
                        // The joined product ids must match a PaymentInfo name exactly; any other
                        // id leaves specialSku null.
                        val skuDetails = purchase.joinProductIds()
                        // Known products: id, weekly (else monthly) period, trial days
                        val specialSku = listOf(
                            PaymentInfo("gp_thx_premium_plus_weekly_trial_3", true, 3),
                            PaymentInfo("gp_thx_premium_plus_weekly_trial_5", true, 3),
                            PaymentInfo("gp_tiles_golden_pass_weekly_5", true, 3),

                            PaymentInfo("gp_tiles_premium_plus_weekly_no_trial_5", true, 0),
                            PaymentInfo("gp_tiles_premium_plus_weekly_trial_3", true, 3),
                            PaymentInfo("gp_tiles_premium_plus_weekly_trial_5", true, 3),

                            PaymentInfo("test_billing_monthly", false, 7),
                            PaymentInfo("test_billing_weekly_trial", true, 3),

                            PaymentInfo("numberzilla_monthly", false, 3),
                            PaymentInfo("numberzilla_weekly", true, 3),
                            PaymentInfo("numberzilla_weekly7", true, 3),
                            PaymentInfo("numberzilla_weekly_notrial_7", true, 0),
                            PaymentInfo("numberzilla_weekly_nt4", true, 0),

                            PaymentInfo("unicorn_monthly", false, 0),
                            PaymentInfo("unicorn_weekly", true, 3),
                            PaymentInfo("unicorn_weekly_3", true, 3),
                            PaymentInfo("unicorn_weekly_test", true, 3),
                        ).firstOrNull { it.name == skuDetails }

                        // Trial days become a period string, so a count of 3 gives "P3D"; a count
                        // of 0 or an unlisted product gives an empty string.
                        val trialPeriod = if (specialSku != null && specialSku.count > 0)
                            "P${specialSku.count}D"
                        else
                            ""

                        // Listed products get "P1W" when active is true and "P1M" otherwise;
                        // unlisted ones use the product's subsBillingPeriod, or an empty string
                        // when no product was found.
                        val period = when {
                            specialSku == null -> product?.subsBillingPeriod ?: ""
                            specialSku.active -> "P1W"
                            else -> "P1M"
                        }
                        neoInfo = SubscriptionInfo(
                            purchase.purchaseToken,
                            trialPeriod,
                            period,
                            product?.priceMicros,
                            product?.currency,
                        )
                        mainPrefs.subscriptionInfoPreference().set(neoInfo)
                    }

                    val tracker = AnalyticsRegistry.tracker
                    val paid = !purchase.trial
                    if (tracker != null) {
                        try {
                            if (trialEnabled && purchase.trial) {
                                tracker.trackTrialStarted()
                            }
                            val trialTime =  neoInfo.trialMillis(config.trialMode)
                            if (trialTime > 0){
                                val store = mainPrefs.storage.value
                                // "k5" is set once the trial conversion has been reported
                                val eventSent = store.boolPreference("k5", false)

                                // The conversion event is reported at most once: after it fires
                                // the flag is set true, and this branch is skipped while the flag
                                // stays true.
                                if (!eventSent.get()){
                                    // For example, if trialTime is 259200000 and purchaseTime is
                                    // P, the event fires on the first result computed at or after
                                    // P + 259200000 ms.
                                    if (System.currentTimeMillis() >= purchase.purchaseTime + trialTime) {
                                        AnalyticsRegistry.tracker?.trackTrialConverted()
                                        store.boolPreference("k5", false).set(true)
                                    }
                                }
                            }
                        } catch (e: Exception) {
                            // Any exception from tracking is caught here and passed to rn.a_2.a.c,
                            // so the Result below is still emitted.
                            rn.a_2.a.c(e)
                        }
                    }
                    val state = if (paid) {
                        ActivePaid
                    } else {
                        ActiveTrial
                    }
                    // neoInfo is the rebuilt info when the token changed, and otherwise the info
                    // that triggered this emission.
                    Result(SubscriptionStatus(state, purchase, neoInfo))
                }
            }
            .observeOn(vj.a_2.a())

        // Subscribes with the onNext handler only; mask 3 leaves the first two handlers at their defaults
        dl.b_2.a(stream, null, { result: Result -> callback?.invoke(result) }, 3)
    }
}
