/*
 * Sends analytics events to AppMetrica, but queues them until the consent-driven collect job marks
 * the SDK ready and flushes the queue.
 */
package analytics

import android.app.Application
import app.consent.ConsentManager
import app.di2.AppConfig
import app.di2.AppScope
import app.prefs.GeneralDataStore
import com.jalralix.twins.utils.BundleUtils
import io.appmetrica.analytics.AppMetrica
import java.util.LinkedList
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class AppMetricaManager @Inject constructor(
    val application: Application,
    val appScope: AppScope,
    val gdpr: ConsentManager,
    val appConfig: AppConfig,
    val generalDataStore: GeneralDataStore,
) {
    /**
     * Turned on once consent is granted; while it is false, trackEvent only queues events.
     */
    var sdkReady = false
    val pendingEvents = LinkedList<AnalyticEvent>()

    fun trackEvent(event: AnalyticEvent) {
        if (sdkReady) {
            val params = event.params
            // An event without params is reported with no attributes; otherwise each bundle value
            // is converted through Any::toString.
            val objects = params?.let { BundleUtils.toMap(it, Any::toString) }
            AppMetrica.reportEvent(event.name, objects)
        } else {
            pendingEvents.add(event)
        }
    }

    /**
     * The id AppMetrica's user profile is set to: the app's stored client id.
     */
    suspend fun getUserProfileId(): String = AppMetricaInitJob(this).execute()
}
