package analytics

import app.campaign.CampaignEvent

internal class PromoEventLambda(
    private val promo: CampaignEvent?,
    private val promoId: String?
) : (AnalyticEvent) -> Unit {
    override fun invoke(event: AnalyticEvent) {
        event.putNotificationId(promoId)
        // A null promo is sent as the string "null"; the Amplitude flag is left untouched.
        event.putString("promo_source", promo?.key ?: "null")
    }
}
