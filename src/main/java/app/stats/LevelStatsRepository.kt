/*
 * Serves per-level stats from the DAO and, for each level id, keeps only the highest level number
 * reported.
 */
package app.stats

import app.levels.LevelStatsDao
import app.levels.entities.LevelStats
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterNotNull
import javax.inject.Inject

class LevelStatsRepository @Inject constructor(

    private val levelStatsDao: LevelStatsDao) {

    /**
     * Drops null emissions, so collectors see nothing until a row exists.
     */
    fun levelStatsFlow(levelId: String): Flow<LevelStats> = levelStatsDao.observeStatsForLevel(levelId).filterNotNull()

    suspend fun updateLevelStats(levelId: String, number: Int) {
        val previousStats = levelStatsDao.getStatsForLevel(levelId)
        if (previousStats == null) {
            levelStatsDao.insertStats(LevelStats(levelId = levelId, levelNumber = number))
            return
        }

        // With 5 stored, passing 3 keeps 5 and returns without a write, while passing 8 writes 8.
        val maxLevelNumber = maxOf(previousStats.levelNumber, number)
        if (maxLevelNumber == previousStats.levelNumber) {
            return
        }

        levelStatsDao.insertStats(LevelStats(levelId = previousStats.levelId, levelNumber = maxLevelNumber))
    }
}
