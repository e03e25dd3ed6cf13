/*
 * Adds the level number to an analytics event as level_number.
 */
package analytics

class LevelNumberEventBuilder(private val levelNumber: Int) : (AnalyticEvent) -> Unit {

    override fun invoke(builder: AnalyticEvent) {
        builder.putInt(levelNumber, "level_number")
    }

}
