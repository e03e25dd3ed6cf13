package analytics

/**
 * Fills an event with a count and a level string, with amplitudeEnabled switched off.
 */
class LevelCountEvent(private val count: Int, private val level: String) :
    Function1<AnalyticEvent, Unit> {

    override fun invoke(builder: AnalyticEvent) {
        builder.amplitudeEnabled = false
        builder.putInt(count, "count")
        builder.putString("level", level)
    }
}
