package analytics

/**
 * The compact completion report: after the reset only Amplitude receives it.
 */
class LevelGradeEvent(
    private val grade: Int,
    private val levelNumber: Int,
    private val launchLabel: String?
) : (AnalyticEvent) -> Unit {
    override fun invoke(event: AnalyticEvent) {
        event.resetFlags()
        event.amplitudeEnabled = true
        event.putInt(levelNumber, "level_number")
        event.putInt(grade, "grade")
        event.putNotificationId(launchLabel)
    }
}
