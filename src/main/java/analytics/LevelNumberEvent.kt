package analytics

class LevelNumberEvent(private val levelNumber: Int) : (AnalyticEvent) -> Unit {
    override fun invoke(event: AnalyticEvent) {
        // Adds the level number under "level_number"; putInt takes the value before the key.
        event.putInt(levelNumber, "level_number")
    }
}
