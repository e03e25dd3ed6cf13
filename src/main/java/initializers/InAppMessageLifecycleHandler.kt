package initializers

import com.onesignal.OneSignal

/**
 * Handed to the push SDK by [OneSignalInitializer]; it follows the in-app messages of the
 * initializer that registered it.
 */
class InAppMessageLifecycleHandler(
    val initializer: OneSignalInitializer
) : OneSignal.OSInAppMessageLifecycleHandler()
