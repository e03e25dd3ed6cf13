package analytics

import app.campaign.GandalfHolder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * What analytics knows of the device: the Google advertising id.
 */
data class AnalyticsInfo(val googleAdId: String?)

/**
 * Reads the advertising id the campaign SDK fetched and stored; it is null until one was fetched,
 * and when the user limits ad tracking.
 */
class AnalyticsInfoProvider(private val gandalfHolder: GandalfHolder) {
    suspend fun getInfo(): AnalyticsInfo = withContext(Dispatchers.IO) {
        AnalyticsInfo(gandalfHolder.campaignService.getStorage().prefs.getString("ads_id", null))
    }
}
