/*
 * Pairs a known purchase with the last product from a product lookup, or with null when the result
 * has no list.
 */
package app.billing.subscription

import app.billing.Product
import app.billing.ProductsResult
import app.billing.Purchase2

internal class PurchaseMapper(
    private val purchase: Purchase2
) : (ProductsResult) -> Pair<Purchase2?, Product?>
{
    override fun invoke(result: ProductsResult): Pair<Purchase2?, Product?> {
        val product = result.products?.last()
        return Pair(purchase, product)
    }

}
