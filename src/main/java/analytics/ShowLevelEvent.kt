/*
 * Adds the level, the source key, the initial source key and the notification id to an event,
 * leaving every backend flag unchanged.
 */
package analytics

import app.campaign.CampaignEvent

class ShowLevelEvent(
    private val level: Int,
    private val source: CampaignEvent,
    private val initialSource: CampaignEvent?,
    private val notificationId: String?
) : (AnalyticEvent) -> Unit {
    override fun invoke(event: AnalyticEvent) {
        event.putNotificationId(notificationId)
        event.putInt(level, "level")
        event.putString("source", source.key)
        // A missing initial source is written as the literal string "null", so initial_source is
        // always present.
        event.putString("initial_source", initialSource?.key ?: "null")
    }
}
