/*
 * Fills an Adjust config: disables it, sets its fields and attaches an attribution listener built
 * from the same components.
 */
package analytics

import ads.tracking.AdjustConfig2
import kotlinx.coroutines.runBlocking

internal class AnalyticsInitLambda(
    private val analytics: AnalyticsComponents
) : (AdjustConfig2) -> Unit {
    override fun invoke(config: AdjustConfig2) {
        config.enabled = false
        config.environment = "YOUR_ADJUST_APP_TOKEN"
        // runBlocking holds the calling thread until the data store returns the client id.
        config.appToken = runBlocking {
            analytics.generalDataStore.getClientId()
        }
        config.attributionListener = AttributionChangedListener(analytics)
    }
}
