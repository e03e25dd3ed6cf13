/*
 * Runs a suspending block inside a billing connection: connects on the main thread, passes the
 * ConnectionResult to the block, then disconnects whether the block returns or throws, rethrowing
 * any exception after cleanup.
 */
package app.billing2

import app.billing.google.BillingConnection
import billing.MainThreadRunner
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun <T> BillingConnection.withConnection(
    block: suspend (connectionResult: ConnectionResult) -> T
): T {
    val result = withContext(Dispatchers.Main) {
        connectSuspendable()
    }

    return try {
        // The block runs even when billingClient is null after a failed connect, so it must check
        // that itself.
        block(result).also {
            withContext(Dispatchers.Main) {
                disconnectSuspendable(result)
            }
        }
    } catch (e: Exception) {
        when (e) {
            // A cancelled coroutine cannot suspend, so the disconnect is posted instead
            is CancellationException -> {
                MainThreadRunner.runOnMainThread {
                    disconnect(result.connectionListener)
                }
            }
            else -> withContext(Dispatchers.Main) {
                disconnectSuspendable(result)
            }
        }
        throw e
    }
}
