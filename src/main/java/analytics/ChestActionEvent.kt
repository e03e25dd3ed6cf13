/*
 * Fills a chest action event under capitalized keys and turns the numeric type code into a
 * readable level label.
 */
package analytics

/**
 * Event for different [action]s with a level [type] and [level]
 */
class ChestActionEvent(
    private val action: String,
    private val type: Int,
    private val level: Int
) : (AnalyticEvent) -> Unit {

    override fun invoke(e: AnalyticEvent) {
        e.amplitudeEnabled = false
        e.putString("Action", action)
        // Codes 0, 1 and 2 give silver, gold and violet; any other code, such as 3 or -1, gives
        // "Unknown".
        e.putString("Type", when(type){
            0 -> "Level Silver"
            1 -> "Level Gold"
            2 -> "Level Violet"
            else -> "Unknown"
        })
        e.putInt(level, "Level")
    }
}
