package app.billing.purchases

import app.billing.ProductType2
import app.billing.Purchase as Purchase2
import app.billing2.isSubscription
import billing.subscription.BillingConfig
import com.android.billingclient.api.Purchase
import com.obnenor.billing.data.SubscriptionInfo

/**
 * Converts a Google Play [Purchase] to our internal [Purchase2] domain model.
 *
 * Maps the essential fields and determines whether a subscription is in a free
 * trial period based on the configured trial duration and [SubscriptionInfo].
 *
 * @see LoadPurchasesCoroutine
 * @see Purchase2
 */
fun Purchase.toPurchaseRecord(
    config: BillingConfig,
    type: ProductType2,
    info: SubscriptionInfo?
): Purchase2 {
    // Trial needs all of: subscription type, non-empty info with a matching token and hasTrial,
    // and now before purchaseTime plus the trial length. For example, purchaseTime 1_000 with a
    // 500 ms trial is in trial until 1_500.
    val hasTrial = type.isSubscription() && info != null &&
        purchaseToken == info.purchaseToken && !info.isEmpty &&
        info.hasTrial && System.currentTimeMillis() < purchaseTime + info.trialMillis(config.trialMode)

    // A null orderId becomes an empty string.
    return Purchase2(
        productIdList = products,
        purchaseToken = purchaseToken,
        orderId = orderId ?: "",
        isAutoRenewing = isAutoRenewing,
        isTrial = hasTrial,
        purchaseTime = purchaseTime,
        original = this
    )
}
