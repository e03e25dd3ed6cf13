package app.inapps

import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map
import logging.Logger

internal suspend fun InAppPurchaseManager.observePurchaseEvents() {
    billingManager.ensureConnected()
    billingManager
        .purchaseEvents
        .filter {
            // Only successful events with a purchase pass, so the `!!` below cannot throw.
            it.success && it.purchase != null
        }
        .map {
            it.purchase!!
        }
        .collect { purchase ->
            val inAppProduct = inAppProducts[purchase.joinProductIds()]
            // Products are looked up by the joined product ids; unknown purchases are logged and
            // never handled.
            if (inAppProduct != null) {
                // Analytics is reported from the callback; handling below does not wait for it.
                billingManager.queryProductDetails(
                    productId = purchase.joinProductIds()
                ) { purchaseProduct ->
                    gandalfAnalytics.trackPurchase(
                        purchase = purchase,
                        inAppProduct = purchaseProduct
                    )
                }
                handlePurchase(
                    purchase = purchase,
                    inAppProduct = inAppProduct,
                    consumable = true
                )
            } else {
                Logger.forest.errorThrowable(
                    IllegalArgumentException("Illegal purchase found. Product: ${purchase.joinProductIds()}, inapps = ${inAppProducts.values}")
                )
            }
        }
}
