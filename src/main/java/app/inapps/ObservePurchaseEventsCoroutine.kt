/*
 * Connects billing, then handles each successful purchase event whose joined product ids match a
 * pending purchase, querying the product and calling handlePurchase with considerBonus true.
 * Unmatched purchases are only logged as errors. The collect suspends until purchaseEvents
 * completes.
 */
package app.inapps

import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map
import timber.log.Timber

internal suspend fun PurchaseHandler.observeAppCrossPurchaseEvents() {
    billingManager.ensureConnected()
    billingManager
        .purchaseEvents
        .filter {
            // Failed events and events without a purchase are dropped here, which is what keeps
            // the non-null assertion in the next map step from throwing.
            it.isSuccess && it.purchase != null
        }
        .map {
            it.purchase!!
        }
        .collect { purchase ->
            val inAppProduct = pendingPurchases[purchase.joinProductIds()]
            if (inAppProduct != null) {
                billingManager.queryProduct(purchase.joinProductIds(), PurchaseAnalyticsLambda(this, purchase))
                handlePurchase(
                    purchase = purchase,
                    product = inAppProduct,
                    considerBonus = true
                )
            } else {
                Timber.e(
                    IllegalArgumentException("Illegal purchase found. Product: ${purchase.joinProductIds()}, inapps = ${pendingPurchases.values}")
                )
            }
        }
}
