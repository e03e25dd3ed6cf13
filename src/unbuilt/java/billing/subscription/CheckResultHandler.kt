/*
 * Applies the outcome of a subscription check to a SubscriptionManager, then keeps or cancels a
 * daily background recheck, and finally passes the result to the optional callback. The state is
 * updated first, so the callback sees the manager's new status.
 */
package billing.subscription

import androidx.work.Constraints
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.NetworkType
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkManager
import app.billing.subscription.SubscriptionBillingTask
import com.obnenor.billing.data.SubscriptionStatus
import com.obnenor.billing.util.CheckWorker
import logging.Logger2
import java.util.concurrent.TimeUnit

class CheckResultHandler(
        private val manager: SubscriptionManager,
        private val callback: ((SubscriptionBillingTask.Result?) -> Unit)?
) : Function1<SubscriptionBillingTask.Result?, Unit> {
    override fun invoke(result: SubscriptionBillingTask.Result?) {
        val oldState = manager.subscriptionSubject.value
        // A result counts only when it is ready. A null, unready or stateless result republishes
        // the last status, or, if none exists yet, the current subscriptionState with no purchase
        // or info.
        val newState = result?.let { if (it.ready) it.state else null }
        if (newState != null) {
            manager.updateState(newState)
        } else if (oldState == null) {
            manager.updateState(SubscriptionStatus(manager.subscriptionState, null, null))
        } else {
            manager.updateState(oldState)
        }
        run {
            val wm = try {
                WorkManager.getInstance(manager.application)
            } catch (e: Exception) {
                Logger2.forest.error("WorkManager is not configured properly!")
                // Without a usable WorkManager, scheduling is skipped, but the callback below
                // still runs.
                return@run
            }
            // A ready result whose state is anything but ActiveTrial, null included, stops
            // rechecks; any other outcome keeps or starts them.
            if (result != null && result.ready && result.state?.state != SubscriptionStatus.SubscriptionState2.ActiveTrial) {
                wm.cancelAllWorkByTag("subs_check")
                return@run
            }
            // Runs once a day within a flex window of a sixth of a day, which is 4 hours
            // (14,400,000 ms), and only while the device is connected.
            val request: PeriodicWorkRequest = PeriodicWorkRequest.Builder(CheckWorker::class.java,
                    TimeUnit.DAYS.toMillis(1), TimeUnit.MILLISECONDS,
                    TimeUnit.DAYS.toMillis(1) / 6, TimeUnit.MILLISECONDS)
                    .setConstraints(Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build())
                    .addTag("subs_check")
                    .build()
            // KEEP leaves an already enqueued schedule untouched, so repeated checks do not reset
            // its timing.
            wm.enqueueUniquePeriodicWork("subs_check_name", ExistingPeriodicWorkPolicy.KEEP, request)
        }
        if (callback != null) {
            callback.invoke(result)
        }
    }
}
