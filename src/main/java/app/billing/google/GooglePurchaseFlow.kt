/*
 * Runs one store purchase from request to result. launch stores the activity, request and
 * callback, then asks the connection to connect with this object as its listener. onConnected
 * queries the product's details, builds the flow parameters and opens the store's purchase screen
 * on the main thread. onPurchases then checks the first returned purchase's signature, reports it
 * and acknowledges it. Each reporter clears resultCallback after use, so a launch gets at most one
 * result, and reset then disconnects and clears the request state.
 */
package app.billing.google

import android.app.Activity
import app.billing.BillingError
import app.billing.ProductType2
import app.billing.PurchaseFailure
import app.billing.history.PurchaseHistoryStorage
import app.billing.purchases.toBillingTypeString
import app.billing.purchases.toPurchaseRecord
import app.billing2.isOk
import app.billing2.isSubscription
import app.billing2.withConnection
import billing.PurchaseSignatureVerifier
import billing.subscription.BillingConfig
import billing.subscription.RequestParams
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.acknowledgePurchase
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.SkuDetailsParams
import com.android.billingclient.api.queryProductDetails
import com.android.billingclient.api.querySkuDetails
import com.obnenor.billing.data.SubscriptionInfo
import com.obnenor.billing.google.BillingResultException
import java.lang.ref.WeakReference
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.launch

internal class GooglePurchaseFlow(
    val config: BillingConfig,
    val manager: BillingConnection,
    val scope: CoroutineScope,
    val historyStorage: PurchaseHistoryStorage,
) : BillingConnection.ConnectionListener,
    BillingConnection.PurchaseListener {

    /**
     * Held weakly so the flow does not keep the Activity alive; it is dropped as soon as the
     * purchase screen is launched.
     */
    var activityRef: WeakReference<Activity>? = null
    /**
     * Set by launch and cleared after its first invocation, whether by finishWithStatus or the
     * success branch of onPurchases.
     */
    var resultCallback: ((PurchaseFailure) -> Unit)? = null
    /**
     * While non-null, interceptPurchases claims matching store updates for this flow; onPurchases
     * reads productType and productId from it.
     */
    var pendingRequest: RequestParams? = null
    var startedAt: Long = 0
    /**
     * Filled by buildFlowParams only for subscription products, with an empty purchase token that
     * onPurchases later replaces.
     */
    var subscriptionInfo: SubscriptionInfo? = null

    /**
     * Keeps the request and connects; the flow is launched once the store is connected, and its
     * one result goes to resultCallback.
     */
    fun launch(activity: Activity, params: RequestParams, resultCallback: (PurchaseFailure) -> Unit) {
        activityRef = WeakReference(activity)
        this.resultCallback = resultCallback
        pendingRequest = params
        startedAt = System.currentTimeMillis()
        // Control resumes in onConnected, onConnectionFailed or onDisconnected.
        manager.connect(this)
    }

    override fun onConnected(client: BillingClient) {
        val request = pendingRequest
        val activity = activityRef?.get()
        // The Activity may have been collected or destroyed while connecting, so the flow reports
        // Unknown and tears down instead of launching.
        if (request == null || activity == null || activity.isDestroyed) {
            finishWithStatus(BillingError.Unknown, isError = true)
            reset()
            return
        }

        // launchBillingFlow needs the main thread; the immediate dispatcher runs the block without
        // an extra dispatch when already on it.
        scope.launch(Dispatchers.Main.immediate) {
            val params = try {
                buildFlowParams(client, request)
            } catch (err: BillingResultException) {
                val result = err.billingResult
                if (result == null) {
                    finishWithStatus(BillingError.Unknown, true)
                } else {
                    finishWithResponseCode(result.responseCode, true)
                }
                reset()
                return@launch
            }

            // Checked again because the details query suspended, and the Activity may have been
            // destroyed meanwhile.
            val innerActivity = activityRef?.get()
            if (innerActivity == null || innerActivity.isDestroyed) {
                finishWithStatus(BillingError.Unknown, true)
                reset()
                return@launch
            }

            // If the scope was cancelled during the query, the coroutine stops here, before the
            // purchase screen opens.
            ensureActive()

            // Registered just before launching, so the store's purchase updates for this flow
            // reach onPurchases.
            manager.purchaseListener = this@GooglePurchaseFlow
            client.launchBillingFlow(innerActivity, params)
            activityRef = null
        }
    }

    override fun onConnectionFailed(responseCode: Int) {
        finishWithResponseCode(responseCode, isError = true)
        reset()
    }

    override fun onDisconnected() {
        finishWithStatus(BillingError.Unknown, isError = true)
        reset()
    }

    /**
     * Only the first purchase in the list is considered. A pending purchase is reported as
     * SlowCard; any other is checked against the config's public key over its original JSON.
     */
    override fun onPurchases(result: BillingResult, list: MutableList<Purchase>?) {
        if (result.isOk() && !list.isNullOrEmpty()) {
            val purchase = list.first()
            if (purchase.purchaseState == Purchase.PurchaseState.PENDING) {
                finishWithStatus(BillingError.SlowCard, isError = true)
            } else {
                val isValid = PurchaseSignatureVerifier.verifySignature(
                    base64PublicKey = config.publicKey,
                    signature = purchase.signature,
                    signedData = purchase.originalJson,
                    skus = purchase.products
                )
                if (isValid) {
                    // Falls back to Consumable if the request was already cleared.
                    val type = pendingRequest?.productType ?: ProductType2.Consumable
                    // Subscription details are passed on only for subscription types, with the
                    // real purchase token copied in.
                    val subscription = subscriptionInfo
                        ?.takeIf { type.isSubscription() }
                        ?.copy(purchaseToken = purchase.purchaseToken)
                    val item = purchase.toPurchaseRecord(config, type, subscription)
                    val productId = pendingRequest!!.productId
                    resultCallback?.invoke(
                        PurchaseFailure(
                            true,
                            message2 = productId,
                            purchase = item
                        )
                    )
                    // Cleared here so the reset that follows cannot report a second result.
                    resultCallback = null
                } else {
                    finishWithStatus(BillingError.Hacked, isError = true)
                }
                // Acknowledgment runs in its own coroutine through withConnection; onPurchases
                // does not wait for it or check its result.
                scope.launch {
                    manager.withConnection { connection ->
                        connection.billingClient?.acknowledgePurchase(
                            AcknowledgePurchaseParams.newBuilder()
                                .setPurchaseToken(purchase.purchaseToken)
                                .build()
                        )
                    }
                }
            }
        } else {
            // A non-OK code or an empty list is mapped, so USER_CANCELED yields CanceledByUser.
            finishWithResponseCode(result.responseCode, false)
        }
        // Every branch ends here, so the connection is released whatever the outcome.
        reset()
    }

    /**
     * Returns false when no flow is pending. Any non-OK code is claimed by this flow. An OK update
     * is claimed only if some purchase includes the requested product, so a request for "a" with
     * products ["b"] returns false.
     */
    override fun interceptPurchases(responseCode: Int, list: MutableList<Purchase>?): Boolean {
        val request = pendingRequest ?: return false
        if (responseCode != BillingClient.BillingResponseCode.OK) {
            return true
        }
        return !list.isNullOrEmpty() && list.any { it.products.any { item -> item == request.productId } }
    }

    private suspend fun buildFlowParams(
        client: BillingClient,
        request: RequestParams
    ): BillingFlowParams {
        val params = BillingFlowParams.newBuilder()
        // Stops before the first query if the coroutine was already cancelled.
        currentCoroutineContext().ensureActive()
        // Fall back to the legacy SKU details API when product details are not supported
        if (client.isFeatureSupported("fff").responseCode == -2) {
            val query = SkuDetailsParams.newBuilder()
                .setSkusList(listOf(request.productId))
                .setType(request.productType.toBillingTypeString()).build()

            val skuDetails = client.querySkuDetails(query)
            // Only the first details entry is used; with none, the query's BillingResult is thrown
            // for onConnected to map.
            val offer = skuDetails.skuDetailsList?.firstOrNull()
            currentCoroutineContext().ensureActive()
            if (offer != null) {
                // A non-empty subscription period marks a subscription. The free trial is kept
                // only when history storage holds no period for this SKU; otherwise the trial is
                // set to an empty string.
                subscriptionInfo = if (offer.subscriptionPeriod.isNotEmpty()) {
                    val cachedFreeTrialPeriod = historyStorage.getPeriod(offer.sku)
                    SubscriptionInfo(
                        purchaseToken = "",
                        trialPeriod = if (cachedFreeTrialPeriod.isNullOrEmpty()) {
                            offer.freeTrialPeriod
                        } else {
                            ""
                        },
                        billingPeriod = offer.subscriptionPeriod,
                        priceMicros = offer.priceAmountMicros,
                        currency = offer.priceCurrencyCode
                    )
                } else {
                    null
                }
                // The legacy path sets the SkuDetails directly and returns without an offer token.
                params.setSkuDetails(offer)
                params.setIsOfferPersonalized(true)
                return params.build()
            } else {
                throw BillingResultException(skuDetails.billingResult)
            }
        } else {
            val product = QueryProductDetailsParams.Product.newBuilder()
                .setProductId(request.productId)
                .setProductType(request.productType.toBillingTypeString())
                .build()
            val query = QueryProductDetailsParams.newBuilder()
                .setProductList(listOf(product))
                .build()

            // Single-product query; as in the legacy path, only the first result is used.
            val details = client.queryProductDetails(query)
            val offer = details.productDetailsList?.firstOrNull()
            currentCoroutineContext().ensureActive()
            if (offer != null) {
                // Built from the first subscription offer. The trial is the billing period of the
                // first zero-price phase, and the billing period and price come from the first
                // paid phase, with currency defaulting to "USD". For phases [0 micros P1W, 4990000
                // micros P1M] with no cached period, the trial is P1W, the billing period P1M and
                // priceMicros 4990000.
                subscriptionInfo = offer.subscriptionOfferDetails?.let {
                    val subscriptionOffers =
                        offer.subscriptionOfferDetails?.firstOrNull()
                    if (subscriptionOffers != null) {
                        val cachedFreeTrialPeriod = historyStorage.getPeriod(offer.productId)
                        SubscriptionInfo(
                            purchaseToken = "",
                            trialPeriod = if (cachedFreeTrialPeriod.isNullOrEmpty()) {
                                subscriptionOffers.pricingPhases.pricingPhaseList
                                    .firstOrNull { it.priceAmountMicros == 0L }
                                    ?.billingPeriod
                                    ?: ""
                            } else {
                                ""
                            },
                            billingPeriod = subscriptionOffers.pricingPhases.pricingPhaseList
                                .firstOrNull { it.priceAmountMicros > 0L }
                                ?.billingPeriod
                                ?: "",
                            priceMicros = subscriptionOffers.pricingPhases.pricingPhaseList
                                .find { pricingPhase -> pricingPhase.priceAmountMicros > 0L }
                                ?.priceAmountMicros ?: 0L,
                            currency = subscriptionOffers.pricingPhases.pricingPhaseList
                                .find { pricingPhase -> pricingPhase.priceAmountMicros > 0L }
                                ?.priceCurrencyCode
                                ?: "USD"
                        )
                    } else {
                        null
                    }
                }

                val productDetails = BillingFlowParams.ProductDetailsParams.newBuilder()
                    .setProductDetails(offer)
                // Subscriptions need an offer token, taken from the first offer; without one,
                // BillingResultException(null) ends the flow as Unknown.
                if (request.productType.isSubscription()) {
                    productDetails.setOfferToken(
                        offer.subscriptionOfferDetails
                            ?.firstOrNull()?.offerToken
                            ?: throw BillingResultException(null)
                    )
                }
                params.setProductDetailsParamsList(listOf(productDetails.build()))
                params.setIsOfferPersonalized(true)
                return params.build()
            } else {
                throw BillingResultException(details.billingResult)
            }
        }
    }

    fun finishWithResponseCode(responseCode: Int, isError: Boolean) {
        // Only these response codes get specific errors; every other code maps to Unknown.
        val status = when (responseCode) {
            BillingClient.BillingResponseCode.USER_CANCELED -> {
                BillingError.CanceledByUser
            }
            BillingClient.BillingResponseCode.SERVICE_UNAVAILABLE,
            BillingClient.BillingResponseCode.BILLING_UNAVAILABLE -> {
                BillingError.BillingNotSupported
            }
            BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED -> {
                BillingError.AlreadyPurchased
            }
            else -> BillingError.Unknown
        }
        finishWithStatus(status, isError)
    }

    fun finishWithStatus(status: BillingError, isError: Boolean) {
        // Read into a local and cleared afterwards, so repeated calls report only once; the
        // product id is empty if the request was already cleared.
        val callback = resultCallback
        if (callback != null) {
            callback.invoke(
                PurchaseFailure(
                    false,
                    message2 = pendingRequest?.productId ?: "",
                    purchase = null,
                    error = status
                )
            )
        }
        resultCallback = null
    }

    /**
     * Detaches this object as both connection listener and purchase listener and clears the
     * request state, so a later launch starts fresh; startedAt is not reset.
     */
    fun reset() {
        manager.disconnect(this)
        manager.purchaseListener = null
        activityRef = null
        resultCallback = null
        pendingRequest = null
        subscriptionInfo = null
    }
}
