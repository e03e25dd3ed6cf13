/*
 * Implements BillingEngine on Google Play Billing by routing every request through one shared
 * BillingConnection. Queries and consume run as one-value coroutine streams, turned into RxJava
 * Observables that subscribe and deliver on the main thread. Purchases go through
 * GooglePurchaseFlow, with each result published on events(). Restoring pins the connection with
 * keep-alive while PurchaseRestorer works, sharing the same connection, token store and scope.
 */
package app.billing.google

import android.app.Activity
import android.app.Application
import app.billing.BillingSuccess
import app.billing.ProductType2
import app.billing.ProductsResult
import app.billing.PurchaseFailure
import app.billing.PurchasesResult2
import app.billing2.withConnection
import app.billing.purchases.GetPurchasesCoroutine
import app.billing.purchases.consume
import app.billing.purchases.getProducts
import billing.subscription.BillingConfig
import billing.subscription.BillingEngine
import billing.subscription.RequestParams
import com.obnenor.billing.data.SubscriptionInfo
import app.billing.history.PurchaseHistoryStorage
import app.billing.history.PurchaseRestorer
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.PublishSubject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.rx3.asObservable
import kotlinx.coroutines.rx3.rxObservable

class GoogleBillingEngine(app: Application, private val config : BillingConfig) : BillingEngine(app) {

    /**
     * SupervisorJob keeps one failed restore or purchase coroutine from cancelling the others;
     * Main.immediate runs work without re-posting when already on the main thread.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)

    private val connection: BillingConnection = BillingConnection(app)
    /**
     * A hot subject, so failures emitted while nobody subscribes are lost.
     */
    private val purchaseEvents = PublishSubject.create<PurchaseFailure>()
    private val tokenStore : PurchaseHistoryStorage = PurchaseHistoryStorage(app)


    private val purchaseRestorer = PurchaseRestorer(connection, tokenStore, scope)
    private val purchaseFlow = GooglePurchaseFlow(config, connection, scope, tokenStore)

    init {
        // Пересылаем обновления покупок в общий поток событий движка
        connection.purchaseListeners += PurchaseForwarder(this)
    }

    override fun getPurchases(
        productType: ProductType2,
        restoreInfo: SubscriptionInfo?
    ): Observable<PurchasesResult2> = flow<PurchasesResult2> {
        // Emits one result: withConnection supplies the client as it, and invoke runs inside a
        // GetPurchasesCoroutine built from config, type and restore info.
        emit(connection.withConnection { with(GetPurchasesCoroutine(config, productType, restoreInfo)) { it.invoke() } })
    }.asObservable().subscribeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread())

    override fun getProducts(
        ids: List<String>,
        productType: ProductType2
    ): Observable<ProductsResult> = flow<ProductsResult> {
        emit(connection.withConnection { it.getProducts(tokenStore, ids, productType) })
    }.asObservable().subscribeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread())

    /**
     * Has the same one-value shape as the queries, built with rxObservable and send instead of a
     * Flow.
     */
    override fun consume(purchaseToken: String): Observable<BillingSuccess> = rxObservable<BillingSuccess> {
        send(connection.withConnection { it.consume(purchaseToken) })
    }.subscribeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread())

    override fun events(): PublishSubject<PurchaseFailure> {
        return purchaseEvents
    }

    override fun startRestoring() {
        // Keep-alive is set before restoring, so the client survives even if every
        // ConnectionListener disconnects mid-restore.
        connection.setKeepAlive(true)

        purchaseRestorer.restore()
    }

    override fun stopRestoring() {
        // Dropping keep-alive may post teardown two seconds later if no listeners remain.
        connection.setKeepAlive(false)

        purchaseRestorer.cancel()
    }

    override fun launchPurchaseFlow(activity: Activity, params: RequestParams) {
        // Each result handed to the callback is pushed to the events() subject.
        purchaseFlow.launch(
            activity,
            params,
            resultCallback = {
                purchaseEvents.onNext(it)
            }
        )
    }
}
