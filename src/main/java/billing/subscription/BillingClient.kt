package billing.subscription

import android.app.Activity
import app.billing.Purchase
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import timber.log.Timber

/**
 * The app's one way to the billing engine. The engine is attached once SubscriptionHolder has
 * built it; until then requests are dropped and awaitEngine() waits.
 */
class BillingClient private constructor() {

    private val engineState = MutableStateFlow<BillingEngine?>(null)

    val engine: BillingEngine?
        get() = engineState.value

    internal fun attach(engine: BillingEngine) {
        engineState.value = engine
    }

    suspend fun awaitEngine(): BillingEngine = engineState.filterNotNull().first()

    /**
     * Consumes the purchase, so a consumable product can be bought again.
     */
    fun acknowledge(purchase: Purchase) {
        val engine = engine ?: return
        engine.consume(purchase.purchaseToken).subscribe(
            { result -> Timber.d("Consume of ${purchase.joinProductIds()}: ${result.isSuccess}") },
            { error -> Timber.e(error) }
        )
    }

    fun launchPurchaseFlow(activity: Activity, params: RequestParams) {
        val engine = engine
        if (engine == null) {
            Timber.e("Billing is not initialized: can't launch the purchase of ${params.productId}")
            return
        }
        engine.launchPurchaseFlow(activity, params)
    }

    companion object {
        @JvmStatic
        val instance: BillingClient = BillingClient()
    }
}
