/*
 * Logs wheel_rewarded_double with the bonus and level, then presents the WHEEL_DOUBLE_TAPPED
 * campaign carrying the handler id.
 */
package analytics

import app.campaign.CampaignEvent
import com.jalralix.twins.inapps.model.ProductBonus

internal suspend fun EventsManager.wheelRewardDoubleClickCoroutine(
    bonus: ProductBonus,
    rvHandlerId: String
) {
    // With no current level, returns without logging or presenting anything.
    val level = ((currentLevel ?: return).levelIndex + 1)
    analytics.logEvent("wheel_rewarded_double", BonusLevelEvent(bonus, level))

    val params = mapOf("ARG_RV_HANDLER_ID" to rvHandlerId)
    gandalfManager.presentCampaign(CampaignEvent.WHEEL_DOUBLE_TAPPED, presentParams = params)
}
