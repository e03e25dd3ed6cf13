package analytics

import com.talvotix.sdk.model.Campaign

class CampaignEventInitializer(
    private val campaign: Campaign,
) : (AnalyticEvent) -> Unit {

    override fun invoke(event: AnalyticEvent) {
        event.amplitudeEnabled = false
        event.setParam("campaign", campaign.name)
        event.setParam("type", campaign.type.rawValue)
    }
}
