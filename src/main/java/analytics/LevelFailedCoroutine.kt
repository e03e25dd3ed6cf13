/*
 * When a level is failed, collects the same counters as the completion path plus the failure
 * cause, and logs two "level_failed" events: a detailed one and a short one. The game-over reason
 * is mapped to a trigger type. Null tile progress and null failed matches are sent as 0. Nothing
 * is logged when the repository has no last level.
 */
package analytics

import com.jalralix.twins.seasons.themes.ThemeCategory
import game.event.GameOverReason
import app.levels.entities.Level2

internal class LevelFailedCoroutine(
    private val eventsManager: EventsManager,
    private val levelData: Level2,
    private val theme: ThemeCategory,
    private val levelProgressTiles: Int?,
    private val failedMatches: Int?,
    private val gameFinishResult: GameOverReason,
    private val levelTimeMillis: Long
) : suspend () -> Unit {
    override suspend fun invoke() {
        val attempts = eventsManager.levelRepository.getAttempts(levelData.id)
        val maxLevel = eventsManager.levelRepository.getLastLevel() ?: return
        val analytics = eventsManager.analytics
        // One-based: levelIndex 0 is reported as level 1.
        val levelNumber = levelData.levelIndex + 1
        val category = theme.id
        val hints = eventsManager.hintsUsed
        val swaps = eventsManager.wandsUsed
        val shuffles = eventsManager.shufflesUsed
        val themes = eventsManager.themesUsed
        val continues = eventsManager.revivesUsed
        val maxLvl = maxLevel.levelIndex + 1
        val difficulty = eventsManager.generalDataStore.getDifficultyGrade()
        val launchInfo = eventsManager.appLaunchInfoHolder.label
        // Any reason other than the timer or the bomb becomes UNKNOWN.
        val failReason = when (gameFinishResult) {
            GameOverReason.TimerIsOver -> TriggerType.TIMER
            GameOverReason.BombExploded -> TriggerType.BOMB
            else -> TriggerType.UNKNOWN
        }

        analytics.logEvent(
            "level_failed",
            LevelFailEvent2(
                levelNumber,
                category,
                attempts,
                hints,
                shuffles,
                swaps,
                themes,
                continues,
                levelTimeMillis,
                failedMatches ?: 0,
                maxLvl,
                levelProgressTiles ?: 0,
                failReason,
                difficulty,
                launchInfo
            )
        )
        // The second event under the same name carries only level, attempts, reason, difficulty
        // and launch label.
        analytics.logEvent(
            "level_failed",
            LevelFailEvent(
                levelNumber,
                attempts,
                failReason,
                difficulty,
                launchInfo
            )
        )
    }
}
