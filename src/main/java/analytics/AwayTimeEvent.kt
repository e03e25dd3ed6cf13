/*
 * Fills an analytics event with the away time and launch type, with amplitudeEnabled switched off.
 */
package analytics

class AwayTimeEvent(val awayTime: Long, val launchType: String) : Function1<AnalyticEvent, Unit> {
    override fun invoke(builder: AnalyticEvent) {
        builder.amplitudeEnabled = false
        builder.putLong(awayTime, "away_time")
        builder.putString("launch_type", launchType)
    }
}
