package analytics

class LevelNumberAltEventLambda(
    private val levelNumber: Int
) : (EventBuilder) -> Unit {
    /**
     * Same fields as LevelNumberEventLambda, but public rather than internal.
     */
    override fun invoke(event: EventBuilder) {
        event.putIntProperty(levelNumber, "level_number")
    }
}
