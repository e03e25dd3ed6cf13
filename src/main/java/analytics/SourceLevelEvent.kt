package analytics

/**
 * Fills an event with the offer source key, max level, level number, a fixed "default" mode and
 * the grade. It resets the flags and turns amplitudeEnabled on.
 */
class SourceLevelEvent(
    private val source: OfferSource,
    private val levelMax: Int,
    private val levelNumber: Int,
    private val grade: Int,
) : Function1<AnalyticEvent, Unit> {

    override fun invoke(builder: AnalyticEvent) {
        // The reset must come first so that the amplitudeEnabled setting below stays in effect.
        builder.resetFlags()
        builder.amplitudeEnabled = true
        builder.putString("source", source.key)
        builder.putInt(levelMax, "level_max")
        builder.putInt(levelNumber, "level_number")
        builder.putString("level_mode", "default")
        builder.putInt(grade, "grade")
    }
}
