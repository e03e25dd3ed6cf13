package analytics

internal class LevelNumberEventLambda(
    private val levelNumber: Int
) : (AnalyticEvent) -> Unit {
    /**
     * Adds only the level number and leaves the Amplitude flag unchanged.
     */
    override fun invoke(event: AnalyticEvent) {
        event.putInt(levelNumber, "level_number")
    }
}
