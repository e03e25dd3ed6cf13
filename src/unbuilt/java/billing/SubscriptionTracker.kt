/*
 * Turns purchase parameters into subscription tracking requests at most once per purchase token.
 * Params pushed into paramsSubject are checked against a private preferences flag on the IO
 * scheduler. If they lack a product, one is fetched by query. They are then emitted on
 * trackedRequests, after which the token is marked as handled.
 */
package billing

import android.annotation.SuppressLint
import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import androidx.core.content.edit
import com.obnenor.billing.data.SubscriptionInfo
import mainthread.MainThreadSchedulers
import app.billing.Product
import app.billing.ProductType2
import app.billing.Purchase2
import reactive.Observable
import schedulers.Schedulers
import store.BillingManager
import subjects.Subject

@SuppressLint("CheckResult")
class SubscriptionTracker(application: Application, private val billing: BillingManager) {

    val trackedRequests = Subject<SubscriptionTrackingRequest>()
    val paramsSubject = Subject<RequestParams>()

    private val isTrackedPrefs: SharedPreferences =
        application.getSharedPreferences("core_tfrsagcekeedseugbs", Context.MODE_PRIVATE)

    init {
        trackedRequests.observeOn(MainThreadSchedulers.mainThread())

        // Tokens that are already flagged are dropped before any product query is made.
        paramsSubject.observeOn(Schedulers.IO)
            .filter {
                // Don't track this flow if it happened before
                !isTrackedPrefs.getBoolean(it.purchase.purchaseToken, false)
            }
            .switchMap { params ->
                val needLoadProduct = params.product == null
                // With switchMap, a newer params cancels the pending query for an earlier one, so
                // only the latest lookup can complete.
                if (needLoadProduct) {
                    val productIds = listOf(params.purchase.joinProductIds())
                    billing.queryProducts(productIds, ProductType2.Subscription).map {
                        // The first returned product, or null, is written into the same mutable
                        // params object.
                        params.product =
                            it.products?.firstOrNull()
                        params
                    }
                } else {
                    Observable.just(params)
                }
            }
            .filter { it.product != null }
            .subscribe {
                // The flag is checked again because the same token may have passed the first
                // filter twice before either was saved. The request is emitted before the flag is
                // written.
                if (!isTrackedPrefs.getBoolean(it.purchase.purchaseToken, false)) {
                    trackedRequests.onNext(
                        SubscriptionTrackingRequest(
                            it.purchase,
                            it.product!!,
                            it.subscriptionInfo,
                            it.isPurchaseFlow
                        )
                    )

                    // Save to prefs that we already processed this purchase
                    isTrackedPrefs.edit {
                        putBoolean(it.purchase.purchaseToken, true)
                    }
                }
            }
    }

    data class RequestParams(
        val purchase: Purchase2,
        var product: Product? = null,
        val subscriptionInfo: SubscriptionInfo,
        val isPurchaseFlow: Boolean
    )
}
