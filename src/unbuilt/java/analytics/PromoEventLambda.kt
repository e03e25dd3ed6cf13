package analytics

import app.campaign.CampaignEvent

internal class PromoEventLambda(
    private val promo: CampaignEvent?,
    private val promoId: String
) : (EventBuilder) -> Unit {
    override fun invoke(event: EventBuilder) {
        event.putNotificationId(promoId)
        // A null promo is sent as the string "null"; the client id is left untouched.
        event.putProperty("promo_source", promo?.key ?: "null")
    }
}
