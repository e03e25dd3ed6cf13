/*
 * Turns Amplitude on and adds the season and theme names, taken from their toString values,
 * without touching the other flags.
 */
package analytics

import com.jalralix.twins.seasons.Season
import com.jalralix.twins.seasons.themes.ThemeCategory

class SeasonThemeEvent(
    private val season: Season,
    private val theme: ThemeCategory
) : (AnalyticEvent) -> Unit {

    override fun invoke(event: AnalyticEvent) {
        event.amplitudeEnabled = true
        event.putString("season_name", season.toString())
        event.putString("theme_name", theme.toString())
    }
}
