package analytics

import java.util.concurrent.TimeUnit

/**
 * Fills a level finish event with amplitudeEnabled switched off. Along with the booster counts,
 * attempts, failed matches, time, max level and grade, it writes both a progress status key and an
 * exit reason key. The finish therefore carries whether the level was completed and how it was
 * left.
 */
class LevelFinishEvent2(
    private val levelNumber: Int,
    private val levelCategory: String,
    private val boosterHint: Int,
    private val boosterShuffle: Int,
    private val boosterWand: Int,
    private val boosterTheme: Int,
    private val boosterRevive: Int,
    private val levelProgress: LevelStatus,
    private val levelProgressTiles: Int,
    private val levelAttempts: Int,
    private val levelExitReason: LevelExitReason,
    private val failedMatches: Int,
    private val levelTimeMillis: Long,
    private val levelMax: Int,
    private val grade: Int,
    private val levelSource: String?
) : Function1<AnalyticEvent, Unit> {

    override fun invoke(builder: AnalyticEvent) {
        // Unlike LevelExitEvent, this does not call resetFlags first; it only switches
        // amplitudeEnabled off.
        builder.amplitudeEnabled = false
        builder.putInt(levelNumber, "level_number")
        builder.putString("level_category", levelCategory)
        builder.putInt(boosterHint, "booster_hint")
        builder.putInt(boosterShuffle, "booster_shuffle")
        builder.putInt(boosterWand, "booster_wand")
        builder.putInt(boosterTheme, "booster_theme")
        builder.putInt(boosterRevive, "booster_revive")
        builder.putString("level_progress", levelProgress.key)
        builder.putInt(levelProgressTiles, "level_progress_tiles")
        builder.putInt(levelAttempts, "level_attempts")
        builder.putString("level_exit_reason", levelExitReason.key)
        builder.putInt(failedMatches, "failed_matches")
        // Truncates to whole seconds, so 59999 ms becomes 59.
        builder.putLong(TimeUnit.MILLISECONDS.toSeconds(levelTimeMillis), "level_time")
        builder.putInt(levelMax, "level_max")
        // The mode is always the literal "default".
        builder.putString("level_mode", "default")
        builder.putInt(grade, "grade")
        builder.putNotificationId(levelSource)
    }
}
