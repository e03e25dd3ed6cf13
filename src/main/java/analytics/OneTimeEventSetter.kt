/*
 * Adds one name to the stored one-time event set by running the data store action once.
 */
package analytics

import app.prefs.SetOneTimeEventAction

class OneTimeEventSetter(
    private val analytics: AnalyticsComponents,
    private val key: String
) {
    suspend fun setOneTimeEventTracked() {
        SetOneTimeEventAction(analytics.generalDataStore, key)()
    }
}
