package analytics

import app.campaign.CampaignEvent

/**
 * Fills an event with the level, its campaign source, the initial source and the level source. It
 * leaves the builder's flags untouched.
 */
class LevelSourceEvent(
    private val level: Int,
    private val source: CampaignEvent,
    private val initialSource: CampaignEvent?,
    private val levelSource: String?
) : Function1<AnalyticEvent, Unit> {

    override fun invoke(builder: AnalyticEvent) {
        builder.putNotificationId(levelSource)
        builder.putString("source", source.key)
        builder.putInt(level, "level")
        // A missing initial source is written as the literal string "null", not left out.
        builder.putString("initial_source", initialSource?.key ?: "null")
    }
}
