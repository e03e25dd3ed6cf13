/*
 * Consumes a purchase by its token through the connection's billing client, retries failed
 * attempts after a pause, and reports only whether the last attempt succeeded.
 */
package app.billing.purchases

import app.billing.BillingSuccess
import app.billing2.ConnectionResult
import app.billing2.isOk
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.ConsumeParams
import com.android.billingclient.api.consumePurchase
import kotlinx.coroutines.delay

internal suspend fun ConnectionResult.consume(purchaseToken: String): BillingSuccess {
  // Without a connected client no consume call is made, and the failure carries an explanatory
  // message.
  val billingClient = billingClient ?: return BillingSuccess(
    success = false,
    message = "Failed to connect to billing service"
  )

  val consumeParams = ConsumeParams.newBuilder()
    .setPurchaseToken(purchaseToken)
    .build()

  var tryCount = 0
  // One first call plus up to 9 retries gives at most 10 consume calls, and the worst case waits 2
  // × 1s + 7 × 5s = 37s in total.
  val maxTryCount = 9
  var consumeResult = billingClient.consumePurchase(consumeParams)
  // ITEM_NOT_OWNED counts as a successful consume as well
  var success = consumeResult.billingResult.isOk() ||
    consumeResult.billingResult.responseCode == BillingClient.BillingResponseCode.ITEM_NOT_OWNED

  // Retry with a 1s pause for the first two retries and a 5s pause after that
  while (!success && tryCount < maxTryCount) {
    tryCount++
    if (tryCount < 3) {
      delay(1000L)
    } else {
      delay(5000L)
    }
    consumeResult = billingClient.consumePurchase(consumeParams)
    success = consumeResult.billingResult.isOk() ||
      consumeResult.billingResult.responseCode == BillingClient.BillingResponseCode.ITEM_NOT_OWNED
  }
  // The result carries no message on either outcome.
  return BillingSuccess(
    success = success
  )
}
