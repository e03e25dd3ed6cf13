/*
 * Gives app code the shared BillingClient and exposes billing data as flows and callbacks. The
 * client is taken lazily from BillingClient.instance on first use. The flows are cold, so each
 * collection first waits for the client's engine and only then asks it for events or purchases.
 * Product lookups instead post a GetProductsTask to the main thread and pass only the first
 * returned product to the caller.
 */
package billing.config

import app.billing.Product
import app.billing.ProductType2
import app.billing.Purchase
import app.billing.PurchaseFailure
import app.billing.ProductsResult
import app.di2.AppConfig
import app.di2.AppScope
import billing.MainThreadRunner
import billing.subscription.BillingClient
import billing.subscription.GetProductsTask
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.rx3.asFlow

@Singleton
class ProductRepository @Inject constructor(
        appScope: AppScope,
        val appConfig: AppConfig) {

    /**
     * Lazy in its default synchronized mode, so BillingClientFactory runs once and every later
     * call shares that client.
     */
    private val billingClient by lazy(BillingClientFactory)

    fun getClient(): BillingClient {
        return billingClient
    }

    /**
     * Waits until the billing engine is built and attached to the client.
     */
    suspend fun ensureConnected() {
        getClient().awaitEngine()
    }

    /**
     * Results of purchase flows, from the moment of collection on.
     */
    val purchaseEvents: Flow<PurchaseFailure> = flow {
        emitAll(getClient().awaitEngine().events().asFlow())
    }

    /**
     * The owned in-app purchases not consumed yet, with a verified signature; a failed query
     * emits nothing.
     */
    val unconsumedInApps: Flow<List<Purchase>> = flow {
        val result = getClient().awaitEngine().getPurchases(ProductType2.Consumable, null).asFlow()
        // Unsuccessful results are dropped, and a successful one with null purchases emits an
        // empty list.
        result.collect { if (it.isSuccess) emit(it.purchases.orEmpty()) }
    }



    fun queryProduct(product: String, callback: (Product) -> Unit) {
        // The return value is discarded; the call only makes sure the lazy client exists before
        // the task is posted.
        getClient()
        MainThreadRunner.runOnMainThread(
                GetProductsTask(listOf(product), ProductResultCallback(callback)))
    }

    object BillingClientFactory: () -> BillingClient {
        override fun invoke(): BillingClient {
            return BillingClient.instance
        }
    }

    class ProductResultCallback(private val onResult: (Product) -> Unit) :
            (ProductsResult) -> Unit {
        override fun invoke(result: ProductsResult) {
            // A null or empty product list calls nothing, so the callback may never run.
            result.products?.firstOrNull()?.let { onResult(it) }
        }
    }

}
