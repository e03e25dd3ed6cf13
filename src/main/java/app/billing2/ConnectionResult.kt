/*
 * Pairs the possibly null billing client from a connect attempt with the listener needed to
 * disconnect it later.
 */
package app.billing2

import app.billing.google.BillingConnection
import com.android.billingclient.api.BillingClient

class ConnectionResult(
    val billingClient: BillingClient?,
    val connectionListener: BillingConnection.ConnectionListener,
)
