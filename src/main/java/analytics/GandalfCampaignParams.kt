package analytics

import com.talvotix.sdk.model.Campaign

/**
 * Params of the "gandalf" event logged when a campaign is picked: its name and its type.
 */
class GandalfCampaignParams(private val campaign: Campaign) : (AnalyticEvent) -> Unit {

    override fun invoke(event: AnalyticEvent) {
        event.putString("campaign", campaign.name)
        event.putString("campaign_type", campaign.type.rawValue)
    }
}
