package app.content.updater

import android.app.Application
import app.level.LevelLoader
import app.stats.LevelListSaveAction
import app.stats.LevelRepository
import logging.Logger2
import javax.inject.Inject

/**
 * Responsible for updating content from the app's bundled asset files
 */
class BundledContentUpdater @Inject constructor(
    val app: Application,
    val levelRepository: LevelRepository,
    store: LevelLoader
) : LevelValidator(store) {

    /** Update bundled content if database does not contain any levels. */
    suspend fun update() {
        // Bundled levels are imported only into an empty database. Once levels exist, the assets
        // are not read.
        if (levelRepository.isLoaded()) {
            return
        }

        val dir = app.assets.list("levels").orEmpty()
        val levels =
            dir.asSequence().filterNot(::isLevel0).mapNotNull {
                // A malformed file is logged and skipped, so one bad asset doesn't block the rest.
                try {
                    LevelMapper(this, true)(it)
                } catch (e: Exception) {
                    Logger2.forest.errorThrowable(IllegalArgumentException("Malformed level: $it", e))
                    null
                }
            }.toList().filter(::isSolvable)

        // Skip the save when no asset parsed and passed isSolvable.
        if (levels.isEmpty()) return

        levelRepository.levelDao.runInTransaction { LevelListSaveAction(levelRepository, levels).run() }
    }

    /** Level0.json is not a playable level: bundled levels start at Level1. */
    private fun isLevel0(name: String): Boolean = name == "Level0.json"
}
