package analytics

/**
 * A revive tapped with none left, with the screen it was tapped on.
 */
class SourceKeyEvent(
    private val source: ReviveScreen
) : (AnalyticEvent) -> Unit {
    override fun invoke(event: AnalyticEvent) {
        event.putString("source", source.key)
    }
}
