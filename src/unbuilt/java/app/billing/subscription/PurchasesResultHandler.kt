/*
 * Turns a purchases result into a stream of its latest purchase paired with that purchase's
 * subscription product, fetched through the task's engine and joined by PurchaseMapper.
 */
package app.billing.subscription

import app.billing.Product
import app.billing.ProductType2
import app.billing.Purchase2
import app.billing.PurchasesResult2
import tj.m_2

internal class PurchasesResultHandler(
    private val task: SubscriptionBillingTask,
) : (PurchasesResult2) -> m_2<Pair<Purchase2?, Product?>> {

    override fun invoke(purchasesResult: PurchasesResult2):
        m_2<Pair<Purchase2?, Product?>> {
        val purchase = purchasesResult.purchases?.last()
        return if (purchase != null) {
            task.engine
                .fetchPurchases(listOf(purchase.joinProductIds()), ProductType2.Subscription)
                .map(PurchaseMapper(purchase))
        } else {
            // No purchase yields one emission of two nulls, which the task reads as a lapsed
            // subscription.
            m_2.just(Pair(null, null))
        }
    }
}
