/*
 * Records a level start with the level number, the source's key, the grade and the level name.
 */
package analytics

class LevelStartEvent(
    private val levelNumber: Int,
    private val source: LevelSource,
    private val grade: Int,
    private val levelName: String?
) : (AnalyticEvent) -> Unit {

    override fun invoke(event: AnalyticEvent) {
        // As in LevelFailEvent, only Amplitude stays enabled after the reset.
        event.resetFlags()
        event.amplitudeEnabled = true
        event.putInt(levelNumber, "level_number")
        event.putString("source", source.key)
        event.putInt(grade, "grade")
        event.putNotificationId(levelName)
    }
}
