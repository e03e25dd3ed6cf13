/*
 * Translates between the billing library's product-type strings and the app's product type in both
 * directions, and names a billing result's response code; the product query uses these to build
 * requests and to label what comes back.
 */
package app.billing.purchases

import app.billing.ProductType2 as ProductType
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult

/**
 * The suppression covers the deprecated SkuType constant below. Only an exact match with the
 * subscription constant yields Subscription; any other string, including the in-app constant or an
 * empty one, becomes Consumable.
 */
@Suppress("DEPRECATION")
internal fun String.toProductType(): ProductType {
  return if (this == BillingClient.SkuType.SUBS) {
    ProductType.Subscription
  } else {
    ProductType.Consumable
  }
}

/**
 * Every type other than Subscription is sent to the library as an in-app product.
 */
internal fun ProductType.toBillingTypeString(): String {
  return if (this == ProductType.Subscription) {
    BillingClient.ProductType.SUBS
  } else {
    BillingClient.ProductType.INAPP
  }
}

/**
 * A code not listed below produces an empty name rather than an error.
 */
internal fun BillingResult.toResponseName(): String {
  return when (responseCode) {
    BillingClient.BillingResponseCode.OK -> "OK"
    BillingClient.BillingResponseCode.SERVICE_TIMEOUT -> "SERVICE_TIMEOUT"
    BillingClient.BillingResponseCode.FEATURE_NOT_SUPPORTED -> "FEATURE_NOT_SUPPORTED"
    BillingClient.BillingResponseCode.SERVICE_DISCONNECTED -> "SERVICE_DISCONNECTED"
    BillingClient.BillingResponseCode.USER_CANCELED -> "USER_CANCELED"
    BillingClient.BillingResponseCode.SERVICE_UNAVAILABLE -> "SERVICE_UNAVAILABLE"
    BillingClient.BillingResponseCode.BILLING_UNAVAILABLE -> "BILLING_UNAVAILABLE"
    BillingClient.BillingResponseCode.ITEM_UNAVAILABLE -> "ITEM_UNAVAILABLE"
    BillingClient.BillingResponseCode.DEVELOPER_ERROR -> "DEVELOPER_ERROR"
    BillingClient.BillingResponseCode.ERROR -> "ERROR"
    BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED -> "ITEM_ALREADY_OWNED"
    BillingClient.BillingResponseCode.ITEM_NOT_OWNED -> "ITEM_NOT_OWNED"
    BillingClient.BillingResponseCode.NETWORK_ERROR -> "NETWORK_ERROR"
    else -> ""
  }
}
