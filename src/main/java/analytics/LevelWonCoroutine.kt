package analytics

import app.prefs.setMaxLevelNumber
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.levels.entities.Level2

/**
 * Looks up the won level, falling back to the last level, then stores and reports its number as
 * the max level.
 */
internal suspend fun onLevelWon(gandalfTracker: GandalfLevelTracker, levelData: Level2) {
    (levelData
        .let { gandalfTracker.levelRepository.levelDao.getLevelById(it.id) }
        ?: gandalfTracker.levelRepository.getLastLevel())
        ?.let { level ->
            val levelNumber = level.levelIndex + 1
            // The write runs on the app scope, so this function does not wait for it. If neither
            // lookup finds a level, nothing is stored or reported.
            gandalfTracker.appScope.launch {
                gandalfTracker.dataStore.setMaxLevelNumber(levelNumber)
            }
            gandalfTracker.gandalfHolder.campaignService.setAnalyticsMaxLevel(levelNumber)
        }
}

class LevelWonCoroutine(
    private val gandalfTracker: GandalfLevelTracker,
    private val levelData: Level2,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = onLevelWon(gandalfTracker, levelData)
}
