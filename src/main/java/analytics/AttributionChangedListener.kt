/*
 * Reacts to Adjust attribution changes by comparing the new network, campaign and ad group with
 * the values stored in the campaign service's preferences. When they differ, it saves the new
 * values, hands them to the campaigns loader and reloads campaigns. In every case it then passes
 * the attribution to the user properties manager and refreshes user properties.
 */
package analytics

import androidx.core.content.edit
import com.adjust.sdk.AdjustAttribution
import com.adjust.sdk.OnAttributionChangedListener
import com.talvotix.sdk.model.config.MediaSource

class AttributionChangedListener(private val manager: AnalyticsComponents) : OnAttributionChangedListener {

    override fun onAttributionChanged(attribution: AdjustAttribution) {
        val gandalfHolder = manager.gandalfHolder
        val sdk = gandalfHolder.campaignService
        val mediaSource = MediaSource(
            attribution.network,
            attribution.campaign,
            attribution.adgroup
        )

        // Rebuilds the previously stored source. Keys that were never written read as null, so on
        // a first run a non-null attribution counts as a change.
        val prevSource = with(sdk.getStorage()) {
            MediaSource(
                network = prefs.getString("source_network_name", null),
                campaign = prefs.getString("source_campaign_name", null),
                adGroup = prefs.getString("source_ad_group", null),
            )
        }

        if (prevSource != mediaSource) {

            with(sdk.getStorage()) {
                // Each edit block writes one key, so the three values are saved by three separate
                // edits.
                prefs.edit { putString("source_network_name", mediaSource.network) }
                prefs.edit { putString("source_campaign_name", mediaSource.campaign) }
                prefs.edit { putString("source_ad_group", mediaSource.adGroup) }
            }

            // The loader is given the new source before the reload starts.
            sdk.campaignsLoader.mediaSource = mediaSource
            sdk.loadCampaigns()
        }
        // Runs whether or not the source changed.
        val userPropertiesManager = manager.userPropertiesManager
        userPropertiesManager.adjustAttribution = attribution

        userPropertiesManager.updateUserProperties()
    }
}
