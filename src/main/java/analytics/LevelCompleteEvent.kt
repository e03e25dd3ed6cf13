/*
 * Fills a level-completion event with level number, category, progress status, attempts, chest
 * state, source, completion type, booster counts and grade. Enum arguments are written as their
 * key strings. The level name is added through putNotificationId. Amplitude is turned off while
 * the other flags keep their values.
 */
package analytics

class LevelCompleteEvent(
    private val levelNumber: Int,
    private val levelCategory: String,
    private val levelProgress: LevelStatus,
    private val attempts: Int,
    private val chestClosed: Boolean,
    private val chestUsedDouble: Boolean,
    private val source: LevelSource,
    private val levelType: LevelCompletion,
    private val boosterHint: Int,
    private val boosterShuffle: Int,
    private val boosterWand: Int,
    private val boosterTheme: Int,
    private val grade: Int,
    private val levelName: String?
) : (AnalyticEvent) -> Unit {

    override fun invoke(event: AnalyticEvent) {
        event.amplitudeEnabled = false
        event.putInt(levelNumber, "level_number")
        event.putString("level_category", levelCategory)
        event.putString("level_progress", levelProgress.key)
        event.putInt(attempts, "level_attempts")
        // Booleans are stored as text rather than as numbers, for example true becomes "true".
        event.putString("chest_closed", chestClosed.toString())
        event.putString("chest_used_double", chestUsedDouble.toString())
        event.putString("source", source.key)
        event.putString("level_type", levelType.key)
        event.putInt(boosterHint, "booster_hint")
        event.putInt(boosterShuffle, "booster_shuffle")
        event.putInt(boosterWand, "booster_wand")
        event.putInt(boosterTheme, "booster_theme")
        event.putInt(grade, "grade")
        // The level name goes under whatever key putNotificationId uses, not under a key of its
        // own.
        event.putNotificationId(levelName)
    }
}
