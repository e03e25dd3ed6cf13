/*
 * Same flow for the empty theme booster: it loads usage, stops on null, logs
 * booster_empty_theme_tap, then presents the theme campaign.
 */
package analytics

import app.booster2.BoosterType
import app.campaign.CampaignEvent

class ZeroThemeClickJob(private val owner: EventsManager) {

    suspend fun execute() {
        val boosterType = BoosterType.THEME
        val campaignEvent = owner.loadBoosterUsage(boosterType) ?: return

        AnalyticsEvents.logBoosterEmptyTap(
            owner.analytics,
            campaignEvent,
            "booster_empty_theme_tap"
        )

        owner.gandalfManager.presentCampaign(CampaignEvent.BOOSTER_EMPTY_THEME_TAP)
    }
}
