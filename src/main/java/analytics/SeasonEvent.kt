/*
 * Tags an analytic event with the season's string form under season_name, with amplitudeEnabled
 * on.
 */
package analytics

import com.jalralix.twins.seasons.Season

class SeasonEvent(private val season: Season) : (AnalyticEvent) -> Unit {

    override fun invoke(event: AnalyticEvent) {
        event.amplitudeEnabled = true
        event.putString("season_name", season.toString())
    }
}
