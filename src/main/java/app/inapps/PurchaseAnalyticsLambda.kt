/*
 * Reports a completed purchase once it is invoked with the bought product. It logs two "purchase"
 * analytics events carrying the ordinal returned by the handler, and logs a revenue event when a
 * remote-config flag allows it. It then forwards the purchase to the campaign service and stores
 * the purchase token for verification. It stops early if no campaign type is linked to the
 * product's SKU, or if the purchase has no token. The handler supplies every dependency; the
 * lambda keeps only the purchase it was built with.
 */
package app.inapps

import analytics.GradeEventBuilder
import analytics.OrderRevenueEvent
import analytics.ProductGradeEventBuilder
import analytics.logEvent
import analytics2.EventType
import android.util.Log
import app.billing.Product
import app.billing.Purchase
import com.talvotix.sdk.analytics.model.ProductInfo
import com.talvotix.sdk.analytics.model.PurchaseInfo
import com.talvotix.sdk.utils.LoggingConfig
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.runBlocking
import purchases.PurchaseRecord
import remoteconfig.RemoteConfigOption

class PurchaseAnalyticsLambda(
    private val handler: PurchaseHandler,
    private val purchaseData: Purchase
) : (Product) -> Unit {

    override fun invoke(product: Product) {
        val analytics = handler.analytics
        val productId = purchaseData.joinProductIds()
        // Converts micros to currency units, e.g. 1_990_000 becomes 1.99.
        val price = product.priceMicros.toDouble() / 1_000_000
        val playerGrade = handler.appLaunchInfoHolder.label
        val campaignAnalyticsInfoHolder = handler.campaignAnalyticsInfoHolder
        val currentEventInfo = campaignAnalyticsInfoHolder.currentEvent
        val pendingEventInfo = campaignAnalyticsInfoHolder.pendingEvent
        val remoteConfig = handler.remoteConfig
        val firebaseConfig = remoteConfig.firebaseConfig
        val key = RemoteConfigOption.TrackPurchaseToAdjust.key

        val azdmParamEnabled = firebaseConfig.getBoolean(key)

        // runBlocking blocks the calling thread until the suspending call returns; the result
        // feeds both purchase events below.
        val ordinalAmount = runBlocking(EmptyCoroutineContext) { handler.trackInAppPurchase() }

        val orderId = purchaseData.orderId
        val currencyCode = product.currency

        // Both events share the name "purchase"; only this one carries the product ids.
        logEvent(analytics, "purchase", ProductGradeEventBuilder(ordinalAmount, currentEventInfo, pendingEventInfo, playerGrade, productId))
        logEvent(analytics, "purchase", GradeEventBuilder(ordinalAmount, currentEventInfo, pendingEventInfo, playerGrade))

        if (azdmParamEnabled) {
            logEvent(analytics, "azdm3f", OrderRevenueEvent(orderId, currencyCode, price))
        }

        val gandalfAnalytics = handler.gandalfAnalytics
        val sdkHolder = gandalfAnalytics.gandalfHolder
        val campaignsService = sdkHolder.campaignService
        val sku = product.id
        val priceMicros = product.priceMicros

        val impressionStore = campaignsService.getImpressionStore()
        // A SKU with no entry means no campaign is linked, so no campaign event is sent.
        val campaignType = impressionStore.productTypes[sku]

        if (campaignType == null) {
            val errorMessage = "Can't track inapp purchase event. Linked campaign was not found for product: $sku"
            if (LoggingConfig.enabled) {
                Log.e("[Talvotix]", errorMessage)
            }
            return
        }

        val purchaseInfo = PurchaseInfo(
            ProductInfo(
                sku,
                (priceMicros / 1_000_000.0).toString(),
                currencyCode
            ),
            orderId
        )

        campaignsService.trackEvent(
            EventType.IN_APP,
            campaignType,
            sku,
            mapOf("purchase_info" to purchaseInfo)
        )
        campaignsService.onPurchase(sku)

        // Campaign tracking has already happened at this point; a missing token only skips storing
        // the record.
        val purchaseToken = purchaseData.purchaseToken ?: return
        val purchaseTracker = campaignsService.purchaseTracker
        val list = purchaseTracker.records
        val record = PurchaseRecord(sku, orderId, purchaseToken)
        // The record is appended before saving so that the persisted list includes it, and
        // verification runs only after the save.
        list.add(record)
        purchaseTracker.saveRecords()
        purchaseTracker.verifyRecords()
    }
}
