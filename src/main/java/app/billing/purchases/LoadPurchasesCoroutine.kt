package app.billing.purchases

import app.billing.ProductType2
import app.billing.PurchasesResult2
import billing.PurchaseSignatureVerifier
import billing.subscription.BillingConfig
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.QueryPurchasesParams
import com.android.billingclient.api.queryPurchasesAsync
import com.obnenor.billing.data.SubscriptionInfo

/**
 * Queries purchases from Google Play Billing and maps them to app domain models.
 * 
 * This coroutine:
 * 1. Builds query params for the specified product type
 * 2. Queries purchases from the billing client
 * 3. Keeps only purchases in the PURCHASED state
 * 4. Verifies purchase signatures
 * 5. Maps verified purchases to Purchase2 domain model
 * 
 * @property client The connected BillingClient instance
 * @property config BillingConfig containing publicKey for signature verification
 * @property type Product type to query
 * @property subscription Optional SubscriptionInfo used for the trial check
 * @see Purchase2
 * @see PurchasesResult2
 * @see QueryPurchasesParams
 */
class LoadPurchasesCoroutine(
    private val client: BillingClient,
    private val config: BillingConfig,
    private val type: ProductType2,
    private val subscription: SubscriptionInfo?
) {

    suspend operator fun invoke(): PurchasesResult2 {
        val queryParams = QueryPurchasesParams.newBuilder()
            .setProductType(type.toBillingTypeString())
            .build()
        // The state filter runs before the signature check, so only PURCHASED entries are
        // verified. The sequence passes each purchase through both filters in order.
        val purchases = client.queryPurchasesAsync(queryParams)
            .purchasesList
            .asSequence()
            .filter(PurchaseStateFilter)
            .filter(PurchaseInfoMapper(config))
            .toList()

        // With nothing left after filtering, the result is an empty list, not an error.
        if (purchases.isEmpty()) return PurchasesResult2(emptyList())

        // Every purchase gets the same subscription info. Only the purchase whose token matches
        // can be marked as in trial.
        val purchaseList = purchases.map {
            it.toPurchaseRecord(config, type, subscription)
        }

        return PurchasesResult2(purchaseList)
    }

    private object PurchaseStateFilter : (Purchase) -> Boolean {
        override fun invoke(it: Purchase): Boolean = it.purchaseState == Purchase.PurchaseState.PURCHASED
    }

    /**
     * Returns true only when the signature verifies. Purchases that fail are dropped silently, not
     * reported.
     */
    private class PurchaseInfoMapper(
        private val config: BillingConfig
    ) : (Purchase) -> Boolean {
        override fun invoke(purchase: Purchase): Boolean =
            PurchaseSignatureVerifier.verifySignature(
                config.publicKey,
                purchase.originalJson,
                purchase.signature,
                skus = purchase.products
            )
    }

}
