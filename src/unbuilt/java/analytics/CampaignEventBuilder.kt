package analytics

class CampaignEventBuilder(
    private val campaign: String,
    private val source: AttributionSource
) : (EventBuilder) -> Unit {

    override fun invoke(builder: EventBuilder) {
        // Sets preventFromAmplitude to false for this event, then adds campaign and source key.
        builder.preventFromAmplitude = false
        builder.putString("campaign", campaign)
        builder.putString("source", source.key)
    }

}
