package analytics

import kotlinx.coroutines.flow.first

class OneTimeEventCheck(
    private val analytics: AnalyticsComponents,
    private val key: String
) {
    /**
     * Checks only the first stored snapshot; later updates aren't observed.
     */
    suspend fun isOneTimeEventTracked(): Boolean {
        return key in analytics.generalDataStore.oneTimeEvents.first()
    }
}
