/*
 * Suspending wrapper that disconnects the listener held in a ConnectionResult; its body itself
 * does not suspend.
 */
package app.billing2

import app.billing.google.BillingConnection

internal suspend fun BillingConnection.disconnectSuspendable(result: ConnectionResult) {
    disconnect(result.connectionListener)
}
