package app.billing.history

import app.billing.google.BillingConnection
import app.billing2.withConnection
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.QueryPurchaseHistoryParams
import com.android.billingclient.api.queryPurchaseHistory
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * Reads the store's purchase history of subscriptions and records each product bought, with the
 * purchase token, in the history storage. A restore still running is replaced by a new one.
 */
class PurchaseRestorer(
    private val connection: BillingConnection,
    private val storage: PurchaseHistoryStorage,
    private val scope: CoroutineScope,
) {
    private var job: Job? = null

    fun restore() {
        job?.cancel()
        job = scope.launch {
            connection.withConnection { result ->
                val client = result.billingClient ?: return@withConnection
                val params = QueryPurchaseHistoryParams.newBuilder()
                    .setProductType(BillingClient.ProductType.SUBS)
                    .build()
                val history = client.queryPurchaseHistory(params)
                history.purchaseHistoryRecordList?.forEach { record ->
                    record.products.forEach { storage.save(it, record.purchaseToken) }
                }
                Timber.d("Purchase history restored: ${history.billingResult.responseCode}")
            }
        }
    }

    fun cancel() {
        job?.cancel()
        job = null
    }
}
