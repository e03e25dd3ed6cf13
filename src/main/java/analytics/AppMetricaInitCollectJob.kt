/*
 * Starts AppMetrica reporting once consent is granted: each true value from the consent stream
 * sets the stored client id as the profile id, then sends and clears the queued events.
 */
package analytics

import io.appmetrica.analytics.AppMetrica
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.rx3.asFlow

class AppMetricaInitCollectJob(private val manager: AppMetricaManager) {
    suspend fun execute() {
        manager
            .gdpr
            .granted
            .asFlow()
            .filter { it }
            .collect {
                // This is set before the flush, so trackEvent reports the queued events instead of
                // adding them back to the list it is iterating.
                manager.sdkReady = true

                val clientId = manager.generalDataStore.getClientId()
                AppMetrica.setUserProfileID(clientId)
                manager.pendingEvents.forEach { manager.trackEvent(it) }
                manager.pendingEvents.clear()
            }
    }
}
