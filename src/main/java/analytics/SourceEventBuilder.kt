/*
 * Sends a source event to Firebase with the notification id and the source key; source cannot be
 * null here.
 */
package analytics

import app.campaign.CampaignEvent

class SourceEventBuilder(
    private val source: CampaignEvent,
    private val tag: String?
) : (AnalyticEvent) -> Unit {
    override fun invoke(event: AnalyticEvent) {
        event.firebaseEnabled = true
        event.putNotificationId(tag)
        event.putString("source", source.key)
    }
}
