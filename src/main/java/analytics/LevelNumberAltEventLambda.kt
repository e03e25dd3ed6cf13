/*
 * Event modifier that adds only the level number under "level_number".
 */
package analytics

class LevelNumberAltEventLambda(
    private val levelNumber: Int
) : (AnalyticEvent) -> Unit {
    override fun invoke(event: AnalyticEvent) {
        event.putInt(levelNumber, "level_number")
    }
}
