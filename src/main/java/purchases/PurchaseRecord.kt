/*
 * One purchase, written to storage and sent for verification under the serialized JSON names. Its
 * data-class equality lets the manager find and remove it by field values.
 */
package purchases

import com.google.gson.annotations.SerializedName

data class PurchaseRecord private constructor(
  @SerializedName("object_id") val productId: String,
  @SerializedName("is_subscription") val isSubscription: Boolean,
  @SerializedName("transaction_id") val transactionId: String,
  @SerializedName("purchase_token") val purchaseToken: String,
) {

  // Records created by the app are never subscriptions.
  constructor(productId: String, transactionId: String, purchaseToken: String) :
    this(productId, false, transactionId, purchaseToken)
}
