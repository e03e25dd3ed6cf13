package billing.subscription

import app.billing.ProductType2
import app.billing.ProductsResult

/**
 * Queries the store for in-app products and hands the result to the callback. Without an engine
 * the callback gets a failed result.
 */
class GetProductsTask(
    private val ids: List<String>,
    private val callback: (ProductsResult) -> Unit
) : () -> Unit {

    override fun invoke() {
        val engine = BillingClient.instance.engine
        if (engine == null) {
            callback(ProductsResult(message = "Billing is not initialized"))
            return
        }
        engine.getProducts(ids, ProductType2.Consumable).subscribe(
            { callback(it) },
            { callback(ProductsResult(message = it.message)) }
        )
    }
}
