package initializers

import com.onesignal.OneSignal
import timber.log.Timber

/**
 * Receives the push SDK's notification-opened events; [kind] 0 is the handler that
 * [OneSignalInitializer] registers.
 */
class OneSignalEventReceiver(val kind: Int) : OneSignal.OSNotificationOpenedHandler {

    override fun notificationOpened(result: OneSignal.OSNotificationOpenedResult) {
        Timber.d("Push notification opened")
    }
}
