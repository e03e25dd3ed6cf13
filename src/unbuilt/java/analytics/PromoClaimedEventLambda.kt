package analytics

import app.campaign.CampaignEvent

class PromoClaimedEventLambda(
    private val promo: CampaignEvent?,
    private val promoName: String,
    private val claimed: Boolean
) : (EventBuilder) -> Unit {
    override fun invoke(event: EventBuilder) {
        event.disableClientId()
        event.putNotificationId(promoName)
        // A missing promo is sent as the literal string "null", so this property is always
        // present.
        event.putProperty("promo_source", promo?.key ?: "null")
        event.putProperty("claimed", claimed.toString())
    }
}
