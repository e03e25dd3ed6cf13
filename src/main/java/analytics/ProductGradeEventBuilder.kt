/*
 * Fills a per-product grade event with the notification id, product id, sources and grade, and
 * keeps it out of Firebase.
 */
package analytics

import app.campaign.CampaignEvent

class ProductGradeEventBuilder(
    private val grade: Int,
    private val source: CampaignEvent?,
    private val initialSource: CampaignEvent?,
    private val tag: String?,
    private val productId: String
) : (AnalyticEvent) -> Unit {
    override fun invoke(event: AnalyticEvent) {
        // Unlike GradeEventBuilder, this does not reset flags first; absent sources become the
        // text null.
        event.firebaseEnabled = false
        event.putNotificationId(tag)
        event.putString("product_id", productId)
        event.putString("source", source?.key ?: "null")
        event.putString("initial_source", initialSource?.key ?: "null")
        event.putInt(grade, "grade")
    }
}
