/*
 * Sets the given params' product to the first product of a query result, or to null when there is
 * none, and returns that same params object.
 */
package billing

import app.billing.ProductsResult

class ProductAssigner(private val params: SubscriptionTracker.RequestParams) :
    Function1<ProductsResult, SubscriptionTracker.RequestParams> {

    override operator fun invoke(productsResult: ProductsResult): SubscriptionTracker.RequestParams {
        params.product = productsResult.products?.firstOrNull()
        return params
    }
}
