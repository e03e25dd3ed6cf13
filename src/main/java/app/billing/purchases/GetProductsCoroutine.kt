/*
 * Loads listings for a set of product ids of one type, using the older SkuDetails query when the
 * connected client says ProductDetails is unsupported and the ProductDetails query otherwise.
 * Either path turns each returned entry into a Product with display price, micros, currency,
 * billing period and trial eligibility. A trial also needs the purchase history storage to hold no
 * period for that id. The billing result's debug message and response name are returned alongside
 * the list.
 */
package app.billing.purchases

import app.billing.Product
import app.billing.ProductType2
import app.billing.ProductsResult
import app.billing.history.PurchaseHistoryStorage
import app.billing2.ConnectionResult
import app.billing2.isOk
import app.billing2.isSubscription
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.SkuDetailsParams
import com.android.billingclient.api.queryProductDetails
import com.android.billingclient.api.querySkuDetails
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.Currency
import java.util.Locale

internal suspend fun ConnectionResult.getProducts(
  historyStorage: PurchaseHistoryStorage,
  productIds: List<String>,
  productType: ProductType2
): ProductsResult {
  // A missing client returns a failure before any query runs.
  val billingClient = billingClient ?: return ProductsResult(
    success = false,
    message = "Failed to connect to billing service"
  )
  // The queries and history lookups run on the IO dispatcher.
  return withContext(Dispatchers.IO) {
    // Fall back to the SkuDetails API when ProductDetails is not supported
    if (billingClient.isFeatureSupported(BillingClient.FeatureType.PRODUCT_DETAILS).responseCode == BillingClient.BillingResponseCode.FEATURE_NOT_SUPPORTED) {
      // Only an explicit FEATURE_NOT_SUPPORTED answer reaches this path; any other code, including
      // an error, goes to the ProductDetails query.
      val result = billingClient.querySkuDetails(
        SkuDetailsParams.newBuilder()
          .setType(productType.toBillingTypeString())
          .setSkusList(productIds)
          .build()
      )
      // Products is null when the library returns no list, and each entry's type comes from the
      // returned details, not from the requested type.
      return@withContext ProductsResult(
        success = result.billingResult.isOk(),
        products = result.skuDetailsList?.map { skuDetails ->
          Product(
            id = skuDetails.sku,
            type = skuDetails.type.toProductType(),
            price = skuDetails.price,
            priceMicros = skuDetails.priceAmountMicros,
            currency = skuDetails.priceCurrencyCode,
            subsBillingPeriod = skuDetails.subscriptionPeriod,
            hasTrial = skuDetails.freeTrialPeriod.isNotEmpty() &&
              historyStorage.getPeriod(skuDetails.sku).isNullOrEmpty(),
            original = skuDetails
          )
        },
        message = result.billingResult.debugMessage,
        details = result.billingResult.toResponseName()
      )
    } else {
      // Every id is queried with the same requested product type.
      val result = billingClient.queryProductDetails(
        QueryProductDetailsParams.newBuilder()
          .setProductList(
            productIds.map { productId ->
              QueryProductDetailsParams.Product.newBuilder()
                .setProductId(productId)
                .setProductType(productType.toBillingTypeString())
                .build()
            }
          )
          .build()
      )
      return@withContext ProductsResult(
        success = result.billingResult.isOk(),
        products = result.productDetailsList?.map { productDetails ->
          val type = productDetails.productType.toProductType()
          val price: String
          val priceValue: Long
          val priceCurrencyCode: String
          val billingPeriod: String
          val freeTrigEligible: Boolean
          if (type.isSubscription()) {
            // Only the first subscription offer is used; any further offers are ignored.
            val subscriptionOfferDetails = productDetails.subscriptionOfferDetails?.firstOrNull()
            // Price, micros and currency all come from the phase with the highest micros. For
            // phases of 0 (a free trial) and 4,990,000, the 4,990,000 phase is chosen. Missing
            // offer data gives an empty price, 0 and the US dollar code.
            price = subscriptionOfferDetails?.pricingPhases?.pricingPhaseList?.maxBy {
              it.priceAmountMicros
            }?.formattedPrice.orEmpty()
            priceValue = subscriptionOfferDetails?.pricingPhases?.pricingPhaseList?.maxBy {
              it.priceAmountMicros
            }?.priceAmountMicros ?: 0L
            priceCurrencyCode = subscriptionOfferDetails?.pricingPhases?.pricingPhaseList?.maxBy {
              it.priceAmountMicros
            }?.priceCurrencyCode ?: Currency.getInstance(Locale.US).currencyCode
            // The period comes from the first phase in list order that has a non-empty period, and
            // that need not be the phase chosen for the price.
            billingPeriod = subscriptionOfferDetails?.pricingPhases?.pricingPhaseList?.firstOrNull { pricingPhase ->
              pricingPhase.billingPeriod.isNotEmpty()
            }?.billingPeriod.orEmpty()
            // A trial is flagged when some phase costs 0 micros and the history storage has a null
            // or empty period for this product.
            freeTrigEligible = subscriptionOfferDetails?.pricingPhases?.pricingPhaseList?.any {
              it.priceAmountMicros == 0L
            } == true &&
              historyStorage.getPeriod(productDetails.productId).isNullOrEmpty()
          } else {
            // One-time products get no period and no trial, and a missing offer gives an empty
            // price, 0 micros and the US dollar code.
            val offerDetails = productDetails.oneTimePurchaseOfferDetails
            price = offerDetails?.formattedPrice.orEmpty()
            priceValue = offerDetails?.priceAmountMicros ?: 0L
            priceCurrencyCode = offerDetails?.priceCurrencyCode ?: Currency.getInstance(Locale.US).currencyCode
            billingPeriod = ""
            freeTrigEligible = false
          }
          return@map Product(
            id = productDetails.productId,
            type = productDetails.productType.toProductType(),
            price = price,
            priceMicros = priceValue,
            subsBillingPeriod = billingPeriod,
            hasTrial = freeTrigEligible,
            currency = priceCurrencyCode,
            original = productDetails
          )
        },
        message = result.billingResult.debugMessage,
        details = result.billingResult.toResponseName()
      )
    }
  }
}
