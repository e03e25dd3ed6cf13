package analytics

class CampaignEventBuilder(
    private val campaign: String,
    private val source: GameScreen
) : (AnalyticEvent) -> Unit {

    override fun invoke(builder: AnalyticEvent) {
        // Turns Amplitude on for this event, then adds campaign and source key.
        builder.amplitudeEnabled = true
        builder.putString("campaign", campaign)
        builder.putString("source", source.key)
    }

}
