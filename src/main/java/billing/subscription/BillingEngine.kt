package billing.subscription

import android.app.Activity
import android.app.Application
import app.billing.BillingSuccess
import app.billing.ProductType2
import app.billing.ProductsResult
import app.billing.PurchaseFailure
import app.billing.PurchasesResult2
import com.obnenor.billing.data.SubscriptionInfo
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.PublishSubject

/**
 * A store's billing: product and purchase queries, consuming, restoring and the purchase flow.
 * Results of purchase flows come out of events().
 */
abstract class BillingEngine(val app: Application) {

    /** Signals each time the store reports that the purchases changed. */
    val purchaseUpdates: PublishSubject<Unit> = PublishSubject.create()

    abstract fun getPurchases(productType: ProductType2, restoreInfo: SubscriptionInfo?): Observable<PurchasesResult2>

    abstract fun getProducts(ids: List<String>, productType: ProductType2): Observable<ProductsResult>

    abstract fun consume(purchaseToken: String): Observable<BillingSuccess>

    abstract fun events(): PublishSubject<PurchaseFailure>

    abstract fun startRestoring()

    abstract fun stopRestoring()

    abstract fun launchPurchaseFlow(activity: Activity, params: RequestParams)
}
