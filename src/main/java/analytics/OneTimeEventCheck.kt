/*
 * Reports whether a name is in the stored one-time event set. first suspends until the data store
 * emits its current value once.
 */
package analytics

import app.prefs.OneTimeEventsFlow
import kotlinx.coroutines.flow.first

class OneTimeEventCheck(
    private val analytics: AnalyticsComponents,
    private val key: String
) {
    suspend fun isOneTimeEventTracked(): Boolean {
        return key in OneTimeEventsFlow(analytics.generalDataStore.dataStore.data, analytics.generalDataStore).first()
    }
}
