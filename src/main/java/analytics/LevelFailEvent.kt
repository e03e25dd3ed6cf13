/*
 * Records a level failure: level number, attempts, the failure reason's key string and grade, plus
 * the level name through putNotificationId.
 */
package analytics

class LevelFailEvent(
    private val levelNumber: Int,
    private val attempts: Int,
    private val source: TriggerType,
    private val grade: Int,
    private val levelName: String?
) : (AnalyticEvent) -> Unit {

    override fun invoke(event: AnalyticEvent) {
        // Clears every flag first and then turns only Amplitude back on, so this event goes to
        // Amplitude alone.
        event.resetFlags()
        event.amplitudeEnabled = true
        event.putInt(levelNumber, "level_number")
        event.putInt(attempts, "level_attempts")
        event.putString("level_fail_reason", source.key)
        event.putInt(grade, "grade")
        event.putNotificationId(levelName)
    }
}
