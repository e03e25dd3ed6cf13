/*
 * Shares one BillingClient among ConnectionListener users. The first connect builds and starts the
 * client, and later users get it at once or when setup finishes. After the last user leaves, a
 * DestroyTask posted two seconds later ends the client unless someone has reconnected or
 * keep-alive is on. Purchase updates go to an intercepting PurchaseListener when it accepts them,
 * and otherwise to every registered PurchasesUpdatedListener.
 */
package app.billing.google

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import java.util.LinkedList
import billing.MainThreadRunner.runOnMainThread
import timber.log.Timber

class BillingConnection(private val context: Context) : BillingClientStateListener,
    PurchasesUpdatedListener {

    /**
     * Posts DestroyTask with a delay; connect and destroy clear it to cancel pending teardown.
     */
    internal val handler = Handler(Looper.getMainLooper())
    /**
     * While true, neither scheduleDestroyIfIdle nor DestroyTask ends the client, even with no
     * listeners left.
     */
    internal var keepAlive = false
    internal var client: BillingClient? = null
    /**
     * True from building the client until onBillingSetupFinished; listeners that connect meanwhile
     * wait for that callback instead of getting the client at once.
     */
    internal var connecting = false
    internal var listeners = LinkedList<ConnectionListener>()
    internal val purchaseListeners = LinkedList<PurchasesUpdatedListener>()
    internal var purchaseListener: PurchaseListener? = null

    fun connect(listener: ConnectionListener) {
        handler.removeCallbacksAndMessages(null)
        // A listener added twice is notified twice, while disconnect removes every copy.
        listeners += listener
        Timber.d("Connected user. Total: ${listeners.size}")

        var connection = client
        if (connection == null) {
            connecting = true
            connection = BillingClient
                .newBuilder(context)
                .setListener(this)
                .enablePendingPurchases()
                .build()

            client = connection

            connection?.startConnection(this)
        } else if (!connecting) {
            // The client exists and setup is done, so the new listener is told now; while still
            // connecting it only waits in listeners.
            listener.onConnected(connection)
        }
    }

    fun disconnect(listener: ConnectionListener) {
        // Replacing the list with a copy leaves any forEach already walking the old list unchanged
        // when a listener disconnects from inside a callback.
        listeners = LinkedList(listeners)
        listeners.removeAll { it == listener }
        Timber.d("Disconnected user. Total: ${listeners.size}")

        scheduleDestroyIfIdle()
    }

    fun setKeepAlive(enabled: Boolean) {
        keepAlive = enabled
        if (!enabled && !scheduleDestroyIfIdle()) Timber.d("Can't destroy. Waiting connected users(${listeners.size})")
    }

    internal fun scheduleDestroyIfIdle(): Boolean {
        if (!keepAlive && listeners.isEmpty()) {
            Timber.d("Destroy of BillingClient is scheduled")
            // The two seconds of grace lets a quick reconnect cancel this in connect, and
            // DestroyTask re-checks the conditions before acting.
            handler.postDelayed(DestroyTask(this), 2000)
            return true
        }
        return false
    }

    override fun onBillingServiceDisconnected() {
        runOnMainThread {
            Timber.d("BillingClient connection is interrupted")
            listeners.forEach { it.onDisconnected() }
            // destroy clears listeners and the client, so the next connect builds a fresh
            // BillingClient.
            destroy()
        }
    }

    override fun onBillingSetupFinished(result: BillingResult) {
        runOnMainThread {
            connecting = false
            if (result.responseCode == BillingClient.BillingResponseCode.OK) {
                Timber.d("BillingClient is connected")

                client?.let { connection ->
                    listeners.forEach { it.onConnected(connection) }
                }
            } else {
                Timber.d("BillingClient connection is failed: ${result.responseCode}")
                listeners.forEach { it.onConnectionFailed(result.responseCode) }
                destroy()
            }
        }
    }

    override fun onPurchasesUpdated(result: BillingResult, purchases: MutableList<Purchase>?) {
        runOnMainThread {
            // Отправляем покупки на настроенный слушатель, если перехват разрешен
            if (purchaseListener?.interceptPurchases(result.responseCode, purchases) == true) {
                purchaseListener?.onPurchases(result, purchases)
            } else {
                // В противном случае, по умолчанию, перешлите покупки
                purchaseListeners.forEach { it.onPurchasesUpdated(result, purchases) }
            }
        }
    }

    internal fun destroy() {
        Timber.d("BillingClient is destroyed")
        // Clearing the handler first drops any queued DestroyTask; resetting connecting lets the
        // next connect start over.
        handler.removeCallbacksAndMessages(null)
        listeners.clear()
        client?.endConnection()
        client = null
        connecting = false
    }

    interface ConnectionListener {

        fun onConnected(client: BillingClient)

        fun onConnectionFailed(code: Int)

        fun onDisconnected()
    }

    interface PurchaseListener {

        fun interceptPurchases(code: Int, purchases: MutableList<Purchase>?): Boolean

        fun onPurchases(result: BillingResult, purchases: MutableList<Purchase>?)
    }
}
