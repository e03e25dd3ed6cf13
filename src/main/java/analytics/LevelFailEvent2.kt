/*
 * Fills a level failure event with amplitudeEnabled switched off. It records the level number,
 * category and attempts, plus one count per booster kind. It also records the time spent, failed
 * matches, max level, tiles progressed, the fail reason key, the grade and the level source.
 */
package analytics

import java.util.concurrent.TimeUnit

class LevelFailEvent2(
    private val levelNumber: Int,
    private val levelCategory: String,
    private val levelAttempts: Int,
    private val boosterHint: Int,
    private val boosterShuffle: Int,
    private val boosterWand: Int,
    private val boosterTheme: Int,
    private val boosterRevive: Int,
    private val levelTimeMillis: Long,
    private val failedMatches: Int,
    private val levelMax: Int,
    private val levelProgressTiles: Int,
    private val failReason: TriggerType,
    private val grade: Int,
    private val levelSource: String?
) : Function1<AnalyticEvent, Unit> {

    override fun invoke(builder: AnalyticEvent) {
        builder.amplitudeEnabled = false
        builder.putInt(levelNumber, "level_number")
        builder.putString("level_category", levelCategory)
        builder.putInt(levelAttempts, "level_attempts")
        builder.putInt(boosterHint, "booster_hint")
        builder.putInt(boosterShuffle, "booster_shuffle")
        builder.putInt(boosterWand, "booster_wand")
        builder.putInt(boosterTheme, "booster_theme")
        builder.putInt(boosterRevive, "booster_revive")
        // Milliseconds are converted to whole seconds by truncation, so 90500 ms is written as 90.
        builder.putLong(TimeUnit.MILLISECONDS.toSeconds(levelTimeMillis), "level_time")
        builder.putInt(failedMatches, "failed_matches")
        builder.putInt(levelMax, "level_max")
        // The mode is always the literal "default", whatever the level.
        builder.putString("level_mode", "default")
        builder.putInt(levelProgressTiles, "level_progress_tiles")
        // The fail reason is written as the trigger type's key string.
        builder.putString("level_fail_reason", failReason.key)
        builder.putInt(grade, "grade")
        builder.putNotificationId(levelSource)
    }
}
