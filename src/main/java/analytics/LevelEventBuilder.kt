package analytics

class LevelEventBuilder(
    private val total: Int,
    private val left: Int,
    private val level: String
) : (AnalyticEvent) -> Unit {

    override fun invoke(builder: AnalyticEvent) {
        // Turns Amplitude on for this event, then adds the level fields.
        builder.amplitudeEnabled = true
        builder.putInt(total, "total")
        builder.putInt(left, "left")
        builder.putString("level", level)
    }

}
