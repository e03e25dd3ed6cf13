package analytics

/**
 * A revive bought on a lose or timer screen, with the level it was used on.
 */
class ReviveSuccessfulEvent(
    private val levelNumber: Int,
    private val levelMax: Int,
    private val source: ReviveScreen,
    private val grade: Int,
) : (AnalyticEvent) -> Unit {
    override fun invoke(event: AnalyticEvent) {
        event.putInt(levelNumber, "level_number")
        event.putInt(levelMax, "level_max")
        event.putString("source", source.key)
        event.putInt(grade, "grade")
    }
}
