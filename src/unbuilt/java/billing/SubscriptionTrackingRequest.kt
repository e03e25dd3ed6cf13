/*
 * Holds one tracking event: the purchase with its resolved non-null product and its subscription
 * details.
 */
package billing

import com.obnenor.billing.data.SubscriptionInfo
import app.billing.Product
import app.billing.Purchase2

data class SubscriptionTrackingRequest(
    val purchase: Purchase2,
    val product: Product,
    val subscriptionInfo: SubscriptionInfo,
    val isPurchaseFlow: Boolean
)
