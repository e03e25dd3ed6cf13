package app.campaign

import com.talvotix.sdk.model.Campaign
import javax.inject.Singleton

@Singleton
class CampaignHolder {
    /**
     * Each field is set on its own; nothing here keeps event and campaign in step.
     */
    var currentEvent: CampaignEvent? = null
    var pendingEvent: CampaignEvent? = null

    var currentCampaign: Campaign? = null
    var pendingCampaign: Campaign? = null

    /**
     * The event before the latest moves to pendingEvent, so a chain keeps the event it started
     * from one step back.
     */
    fun trackEvent(event: CampaignEvent) {
        pendingEvent = currentEvent
        currentEvent = event
    }

    fun trackCampaign(campaign: Campaign) {
        pendingCampaign = currentCampaign
        currentCampaign = campaign
    }
}
