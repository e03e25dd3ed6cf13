/*
 * Runs the delayed teardown, ending the client only if it still exists, is idle and is not kept
 * alive.
 */
package app.billing.google

class DestroyTask(private val connection: BillingConnection) : Runnable {

    override fun run() {
        if (!connection.keepAlive && connection.client != null && connection.listeners.isEmpty()) {
            connection.destroy()
        }
    }
}
