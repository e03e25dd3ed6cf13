/*
 * Applied to an event, it clears amplitudeEnabled and stores the campaign's name and raw type as
 * strings.
 */
package analytics

import com.talvotix.sdk.model.Campaign

class CampaignEventInitializer(
    private val campaign: Campaign,
) : (AnalyticEvent) -> Unit {

    override fun invoke(event: AnalyticEvent) {
        event.amplitudeEnabled = false
        event.putString("campaign", campaign.name)
        event.putString("type", campaign.type.rawValue)
    }
}
