package analytics

import kotlinx.coroutines.launch
import levels.Level2
import levels.maxLevelNumber

/**
 * Looks up the won level, falling back to the last opened one, then stores
 * and reports its number as the max level.
 */
internal suspend fun onLevelWon(gandalfTracker: GandalfLevelTracker, levelData: Level2) {
    (levelData
        .let { gandalfTracker.levelRepository.store.findLevel(it.levelNumber) }
        ?: gandalfTracker.levelRepository.store.lastOpenedLevel())
        ?.let { level ->
            val levelNumber = level.maxLevelNumber()
            // The write runs on the app scope, so this function does not wait for it. If neither
            // lookup finds a level, nothing is stored or reported.
            gandalfTracker.appScope.launch {
                gandalfTracker.dataStore.setMaxLevelNumber(levelNumber)
            }
            gandalfTracker.gandalfHolder.campaignService.setAnalyticsMaxLevel(level.maxLevelNumber())
        }
}
