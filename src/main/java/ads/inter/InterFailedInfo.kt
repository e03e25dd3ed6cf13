/*
 * Details of a failed interstitial, emitted on the manager's failure flow.
 */
package ads.inter

import app.campaign.CampaignEvent

data class InterFailedInfo(
    val event: CampaignEvent,
    val initialEvent: CampaignEvent,
    val error: String,
    val count: Int,
    val notificationId: String?
)
