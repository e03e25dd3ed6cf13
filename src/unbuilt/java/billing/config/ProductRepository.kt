package billing.config

import app.billing.Product
import app.billing.ProductsResult
import app.di2.AppConfig
import app.di2.AppScope
import billing.MainThreadRunner
import billing.subscription.BillingClient
import billing.subscription.GetProductsTask
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class ProductRepository @Inject constructor(
        appScope: AppScope,
        val appConfig: AppConfig) {

    /**
     * Created from BillingClient.instance on first access.
     */
    private val client by lazy(BillingClientFactory)

    fun getClient(): BillingClient {
        return client
    }



    /**
     * The callback runs only if at least one product comes back, with the first one.
     */
    fun queryProduct(product: String, callback: (Product) -> Unit) {
        // Forces the lazy client into existence before the task is posted.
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
            result.products?.firstOrNull()?.let { onResult(it) }
        }
    }

}
