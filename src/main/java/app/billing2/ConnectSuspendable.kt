/*
 * Turns the callback-based connect into a suspending call that resumes with the listener and a
 * billing client, which is non-null only after onConnected. Failure and disconnect resume with a
 * null client. The isCompleted checks make every callback after the first a no-op.
 */
package app.billing2

import app.billing.google.BillingConnection
import billing.MainThreadRunner
import com.android.billingclient.api.BillingClient
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

internal suspend fun BillingConnection.connectSuspendable(): ConnectionResult {
    return suspendCancellableCoroutine { continuation ->
        object : BillingConnection.ConnectionListener {
            override fun onDisconnected() {
                if (continuation.isCompleted) return
                continuation.resume(ConnectionResult(null, this))
            }

            override fun onConnectionFailed(code: Int) {
                if (continuation.isCompleted) return
                continuation.resume(ConnectionResult(null, this))
            }

            override fun onConnected(billingClient: BillingClient) {
                if (continuation.isCompleted) return
                continuation.resume(ConnectionResult(billingClient, this))
            }
        }.also { listener ->
            connect(listener)
            // Cancellation handlers may run on any thread, so the disconnect of this same listener
            // is posted to the main thread.
            continuation.invokeOnCancellation {
                MainThreadRunner.runOnMainThread {
                    disconnect(listener)
                }
            }
        }
    }
}
