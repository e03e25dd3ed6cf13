package analytics

import com.jalralix.twins.seasons.Season

internal class SeasonStateEventLambda(
    private val season: Season,
    private val unlocked: Boolean
) : (AnalyticEvent) -> Unit {
    /**
     * Unlike the promo events, this one turns Amplitude on.
     */
    override fun invoke(event: AnalyticEvent) {
        event.amplitudeEnabled = true
        event.putString("season_name", season.toString())
        // Only "unlocked" or "locked" is ever sent.
        event.putString("type", if (unlocked) "unlocked" else "locked")
    }
}
