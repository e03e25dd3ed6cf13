/*
 * Fills a level-completion event with the level, its attempts, the booster counts, two durations,
 * the failed matches, the max level, the grade and the launch label. It also switches Amplitude
 * off, so logEvent does not hand the event to AppMetrica.
 */
package analytics

import java.util.concurrent.TimeUnit

/**
 * Completion report with Amplitude off. The fields match LevelFinishEvent2 and LevelFailEvent2,
 * with the time the level took in place of the progress and exit reason.
 */
class LevelCompleteEvent2(
    private val levelNumber: Int,
    private val levelCategory: String,
    private val levelAttempts: Int,
    private val boosterHint: Int,
    private val boosterShuffle: Int,
    private val boosterWand: Int,
    private val boosterTheme: Int,
    private val boosterRevive: Int,
    private val completeTimeMillis: Long,
    private val levelTimeMillis: Long,
    private val failedMatches: Int,
    private val levelMax: Int,
    private val grade: Int,
    private val levelSource: String?
) : (AnalyticEvent) -> Unit {
    override fun invoke(builder: AnalyticEvent) {
        // Only the Amplitude flag is cleared; the Firebase and Tenjin flags keep the values they
        // already had, unlike LevelGradeEvent, which resets every flag.
        builder.amplitudeEnabled = false
        builder.putInt(levelNumber, "level_number")
        builder.putString("level_category", levelCategory)
        builder.putInt(levelAttempts, "level_attempts")
        builder.putInt(boosterHint, "booster_hint")
        builder.putInt(boosterShuffle, "booster_shuffle")
        builder.putInt(boosterWand, "booster_wand")
        builder.putInt(boosterTheme, "booster_theme")
        builder.putInt(boosterRevive, "booster_revive")
        // Both times are sent in whole seconds.
        builder.putLong(TimeUnit.MILLISECONDS.toSeconds(completeTimeMillis), "complete_time")
        // toSeconds truncates, so 59,999 ms is sent as 59 and any time under one second is sent as
        // 0.
        builder.putLong(TimeUnit.MILLISECONDS.toSeconds(levelTimeMillis), "level_time")
        builder.putInt(failedMatches, "failed_matches")
        builder.putInt(levelMax, "level_max")
        // The mode is fixed, and no constructor value changes it.
        builder.putString("level_mode", "default")
        builder.putInt(grade, "grade")
        builder.putNotificationId(levelSource)
    }
}
