package app.stats

import app.levels.LevelDao
import app.levels.entities.Level2
import com.jalralix.twins.seasons.SeasonsManager
import kotlinx.coroutines.flow.Flow
import javax.inject.Inject
import javax.inject.Singleton

/**
 * The store of levels over LevelDao. Callers read and write through levelDao directly; the
 * functions here are the lookups several of them share.
 */
@Singleton
class LevelRepository @Inject constructor(
    val levelDao: LevelDao,
    private val seasonsManager: SeasonsManager
) {

    /** True once the LEVELS table holds at least one level. */
    suspend fun isLoaded(): Boolean = levelDao.countLevels() > 0

    /** The level to play now: the first one not completed, or the last one once all are. */
    suspend fun getLevel(): Level2? = levelDao.getFirstIncompleteLevel() ?: levelDao.getLastLevel()

    /** The level with the highest levelIndex, or null with no levels. Blocking read. */
    fun getLastLevel(): Level2? = levelDao.getLastLevel()

    suspend fun getAttempts(levelId: String): Int = levelDao.getAttempts(levelId)

    fun observeLevel(levelId: String): Flow<Level2> = levelDao.observeLevel(levelId)

    /** Marks complete every level whose levelIndex is below levelNumber. */
    suspend fun completeLevelsBefore(levelNumber: Int) = levelDao.markCompleteBefore(levelNumber)
}
