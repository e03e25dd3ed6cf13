/*
 * Event modifier for a promo outcome: turns Amplitude off, stores the promo name as the
 * notification id, and adds the source and claim strings.
 */
package analytics

import app.campaign.CampaignEvent

class PromoClaimedEventLambda(
    private val promo: CampaignEvent?,
    private val promoName: String?,
    private val claimed: Boolean
) : (AnalyticEvent) -> Unit {
    override fun invoke(event: AnalyticEvent) {
        event.amplitudeEnabled = false
        event.putNotificationId(promoName)
        event.putString("promo_source", promo?.key ?: "null")
        // The Boolean is sent as the text "true" or "false".
        event.putString("claimed", claimed.toString())
    }
}
