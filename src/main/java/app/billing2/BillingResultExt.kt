/*
 * Treats a Play Billing result as successful only when its response code equals OK.
 */
package app.billing2

import com.android.billingclient.api.BillingClient.BillingResponseCode
import com.android.billingclient.api.BillingResult

fun BillingResult.isOk(): Boolean {
    return this.responseCode == BillingResponseCode.OK
}
