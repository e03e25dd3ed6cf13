package analytics

import com.jalralix.twins.seasons.Season

internal class SeasonStateEventLambda(
    private val season: Season,
    private val unlocked: Boolean
) : (EventBuilder) -> Unit {
    /**
     * Unlike the promo events, this one turns the client id on.
     */
    override fun invoke(event: EventBuilder) {
        event.enableClientId()
        event.putProperty("season_name", season.toString())
        // Only "unlocked" or "locked" is ever sent.
        event.putProperty("type", if (unlocked) "unlocked" else "locked")
    }
}
