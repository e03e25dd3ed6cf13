/*
 * Fills a level exit event with the level number, progress key, exit reason key, grade and level
 * source. Unlike most fillers here, it resets the flags and turns amplitudeEnabled on.
 */
package analytics

class LevelExitEvent(
    private val levelNumber: Int,
    private val levelProgress: LevelStatus,
    private val levelExitReason: LevelExitReason,
    private val grade: Int,
    private val levelSource: String?
) : Function1<AnalyticEvent, Unit> {

    override fun invoke(builder: AnalyticEvent) {
        // Reset comes first so that setting amplitudeEnabled to true on the next line is not
        // undone.
        builder.resetFlags()
        builder.amplitudeEnabled = true
        builder.putInt(levelNumber, "level_number")
        builder.putString("level_progress", levelProgress.key)
        builder.putString("level_exit_reason", levelExitReason.key)
        builder.putInt(grade, "grade")
        builder.putNotificationId(levelSource)
    }
}
