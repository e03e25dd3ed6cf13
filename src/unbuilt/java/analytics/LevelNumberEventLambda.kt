package analytics

internal class LevelNumberEventLambda(
    private val levelNumber: Int
) : (EventBuilder) -> Unit {
    /**
     * Adds only the level number and leaves the client id flag unchanged.
     */
    override fun invoke(event: EventBuilder) {
        event.putIntProperty(levelNumber, "level_number")
    }
}
