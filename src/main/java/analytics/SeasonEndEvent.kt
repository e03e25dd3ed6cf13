package analytics

import com.jalralix.twins.seasons.Season
import com.jalralix.twins.seasons.themes.ThemeCategory

/**
 * Fills a season event with amplitudeEnabled switched off. It writes a type, plus the theme and
 * season as strings when present.
 */
class SeasonEndEvent(
    private val season: Season?,
    private val theme: ThemeCategory?
) : Function1<AnalyticEvent, Unit> {

    override fun invoke(builder: AnalyticEvent) {
        builder.amplitudeEnabled = false
        // The type is "ongoing" only when both season and theme are null; if either is present it
        // is "end".
        builder.putString("type ", if (season == null && theme == null) "ongoing" else "end")
        if (theme != null) {
            builder.putString("theme ", theme.toString())
        }
        if (season != null) {
            builder.putString("season ", season.toString())
        }
    }
}
