package app.stats

import app.level2.RawLevel
import app.levels.entities.Level2

/**
 * Stores the given levels as new, not yet played LEVELS rows. A level file numbered n becomes
 * levelIndex n - 1.
 */
class LevelListSaveAction(private val levelRepository: LevelRepository, private val levels: List<RawLevel>) {
    suspend fun run() {
        levelRepository.levelDao.insertLevels(
            levels.map { level ->
                Level2(
                    levelIndex = level.index - 1,
                    attempts = 0,
                    isBundled = level.isBundled,
                    isComplete = false,
                    id = level.id
                )
            }
        )
    }
}
