/*
 * Configures the OneSignal push SDK at startup and ties it to consent. Without consent the SDK is
 * told to require it, and ConsentUpdater is queued so that it is given once consent arrives. The
 * client id, read by blocking, becomes the external user id, and handlers for in-app messages and
 * opened notifications are installed.
 */
package initializers

import analytics.AnalyticsComponents
import android.app.Application
import androidx.work.WorkManager
import app.consent.ConsentManager
import app.consent.runWhenGranted
import app.di2.AppConfig
import app.di2.AppScope
import app.prefs.GeneralDataStore
import com.onesignal.OneSignal
import app.rules.Initializer
import javax.inject.Inject
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.runBlocking

class OneSignalInitializer @Inject constructor(
    private val gdpr: ConsentManager,
    private val application: Application,
    appScope: AppScope,
    private val appConfig: AppConfig,
    private val generalDataStore: GeneralDataStore,
    private val analytics: AnalyticsComponents,
) : Initializer {

    override fun initialize() {
        WorkManager.getInstance(application)
        // Passes true only while consent is missing, and is set ahead of initWithContext below.
        OneSignal.setRequiresUserPrivacyConsent(!gdpr.isGranted())
        OneSignal.setLogLevel(OneSignal.LOG_LEVEL.FATAL, OneSignal.LOG_LEVEL.NONE)
        OneSignal.initWithContext(application)

        OneSignal.setAppId("YOUR_ONESIGNAL_APP_ID")
        // Blocks the calling thread until the stored client id is read, so it is set before the
        // handlers below.
        val clientId = runBlocking(EmptyCoroutineContext) {
            generalDataStore.getClientId()
        }
        OneSignal.setExternalUserId(clientId)
        OneSignal.setInAppMessageLifecycleHandler(InAppMessageLifecycleHandler(this))

        OneSignal.setNotificationOpenedHandler(OneSignalEventReceiver(0))

        if (!gdpr.isGranted()) {
            gdpr.runWhenGranted(ConsentUpdater)
        }
    }
}
