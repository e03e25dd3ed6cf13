package app.popup

import com.jalralix.twins.gandalf.campaignHandlers.PromoCampaignHandler.PromoDestinationOpener
import com.talvotix.sdk.model.PromoCampaign

/**
 * Reads campaign.destination when invoked, not when constructed.
 */
internal class PromoDestinationAction(
    private val action: PromoDestinationOpener,
    private val campaign: PromoCampaign
) : () -> Unit {

    override fun invoke() {
        action.invoke(campaign.destination)
    }
}
