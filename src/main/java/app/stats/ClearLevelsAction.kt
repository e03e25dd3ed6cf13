package app.stats

/** Deletes every stored level. */
class ClearLevelsAction(private val levelRepository: LevelRepository) {
    suspend fun run() {
        levelRepository.levelDao.deleteAllLevels()
    }
}
