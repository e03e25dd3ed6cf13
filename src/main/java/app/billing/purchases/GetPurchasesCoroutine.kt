package app.billing.purchases

import app.billing.ProductType2
import app.billing.PurchasesResult2
import app.billing2.ConnectionResult
import billing.subscription.BillingConfig
import com.obnenor.billing.data.SubscriptionInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Queries purchases of the given product type from the connected BillingClient.
 * Returns an error result if the client is null, otherwise delegates to
 * [LoadPurchasesCoroutine] on the IO dispatcher.
 */
class GetPurchasesCoroutine(
    private val config: BillingConfig,
    private val type: ProductType2,
    private val subscription: SubscriptionInfo?
) {

	/**
	 * Extension on ConnectionResult, so only a caller holding a connection result can run the
	 * query.
	 */
	suspend operator fun ConnectionResult.invoke(): PurchasesResult2 {
		// A null client fails at once, without querying Play Billing.
		val client = this.billingClient
			?: return PurchasesResult2(false, null, "Failed to connect to billing service")

		// The query and signature checks run on the IO dispatcher, off the caller's thread.
		return withContext(Dispatchers.IO) {
			LoadPurchasesCoroutine(client, config, type, subscription).invoke()
		}
	}

}
