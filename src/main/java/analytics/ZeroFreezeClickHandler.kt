/*
 * Handles a tap on an empty freeze booster. It logs the tap with the booster's usage data, then
 * presents the matching campaign.
 */
package analytics

import analytics.AnalyticsEvents.Companion.logBoosterEmptyTap
import app.campaign.CampaignEvent
import app.booster2.BoosterType

class ZeroFreezeClickHandler(
    private val eventsManager: EventsManager
) {
    suspend fun onZeroFreezeClick() {
        // With no usage record the method returns early, so nothing is logged and no campaign is
        // shown.
        val booster = eventsManager.loadBoosterUsage(BoosterType.FREEZE) ?: return

        eventsManager.analytics
            .logBoosterEmptyTap(
                booster,
                "booster_empty_freeze_tap"
            )

        eventsManager.gandalfManager.presentCampaign(CampaignEvent.BOOSTER_EMPTY_FREEZE_TAP)
    }
}
