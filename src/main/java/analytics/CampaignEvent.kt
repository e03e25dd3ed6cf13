/*
 * Tags an analytic event with the campaign name (the text "null" if absent) and the source key,
 * with amplitudeEnabled off.
 */
package analytics

import com.talvotix.sdk.model.Campaign

class CampaignSourceEvent(private val campaign: Campaign?, private val source: GameScreen) : (AnalyticEvent) -> Unit {

    override fun invoke(event: AnalyticEvent) {
        event.amplitudeEnabled = false
        event.putString("campaign", campaign?.name ?: "null")
        event.putString("source", source.key)
    }
}
