/*
 * Fills a grade event that is sent to Firebase, after resetting the event's flags.
 */
package analytics

import app.campaign.CampaignEvent

class GradeEventBuilder(
    private val grade: Int,
    private val source: CampaignEvent?,
    private val initialSource: CampaignEvent?,
    private val tag: String?
) : (AnalyticEvent) -> Unit {
    override fun invoke(event: AnalyticEvent) {
        event.resetFlags()
        event.firebaseEnabled = true
        event.putNotificationId(tag)
        // A null source is written as the text null, so both source keys are always present.
        event.putString("source", source?.key ?: "null")
        event.putString("initial_source", initialSource?.key ?: "null")
        event.putInt(grade, "grade")
    }
}
