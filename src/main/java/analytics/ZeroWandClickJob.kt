/*
 * Wand version of the empty-booster tap flow. It logs and presents the campaign only when
 * loadBoosterUsage returns a non-null value.
 */
package analytics

import app.booster2.BoosterType
import app.campaign.CampaignEvent

class ZeroWandClickJob(private val owner: EventsManager) {

    suspend fun execute() {
        val boosterType = BoosterType.WAND
        val campaignEvent = owner.loadBoosterUsage(boosterType) ?: return

        AnalyticsEvents.logBoosterEmptyTap(
            owner.analytics,
            campaignEvent,
            "booster_empty_wand_tap"
        )

        owner.gandalfManager.presentCampaign(CampaignEvent.BOOSTER_EMPTY_WAND_TAP)
    }
}
