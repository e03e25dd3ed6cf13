package app.levelcomplete

import levels.Level2
import com.jalralix.twins.win.WinDialogRequest
import com.jalralix.twins.win.new_season.NewSeasonScreen
import com.jalralix.twins.win.new_theme.NewThemeScreen
import dialogs.show
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class LevelCompleteCoroutine(
    val manager: LevelCompleteManager,
    val levelCompletion2: Level2,
) {

    /**
     * Shows what follows a completed level: a new season, a new theme or the regular win dialog.
     */
    suspend fun run() {
        // Falls back to another level when there is no next one; both lookups may still give null.
        val nextLevel = manager.levelRepository.levelDao.getNextLevel(levelCompletion2.level) ?: manager.levelRepository.levelDao.getFallbackLevel()
        val currentSeasonInfo = manager.seasonsManager.getSeasonInfoForLevel(levelCompletion2.level)
        val currentTheme = manager.seasonsManager.getThemeForLevel(levelCompletion2.level)
        val nextSeasonInfo = if (nextLevel != null) {
            manager.seasonsManager.getSeasonInfoForLevel(nextLevel.level)
        } else {
            null
        }
        val nextTheme = if (nextLevel != null) {
            manager.seasonsManager.getThemeForLevel(nextLevel.level)
        } else {
            null
        }
        val chestState = manager.levelChestManager.getChestState()

        // Season, theme and chest state are read before this write.
        manager.levelRepository.levelDao.markLevelCompleted(levelCompletion2.levelId)

        // A replayed level, a missing or already completed next level, a collected chest, or any
        // unknown season or theme ends with the plain win dialog.
        val nothingMoreToShow = levelCompletion2.isCompleted
                || nextLevel == null
                || nextLevel.isCompleted
                || chestState.collectedChest != null
                || currentSeasonInfo == null
                || nextSeasonInfo == null
                || currentTheme == null
                || nextTheme == null
                || (nextSeasonInfo == currentSeasonInfo && nextTheme == currentTheme)

        if (nothingMoreToShow) {
            withContext(Dispatchers.Main) {
                manager.dialogManager.show(WinDialogRequest(levelCompletion2.levelId))
            }
            return
        }

        // The early return above guarantees these are non-null.
        val isNewSeasonOpened = nextSeasonInfo!! != currentSeasonInfo!!
        // Same season but a different theme, because the early return ruled out both matching.
        if (!isNewSeasonOpened) {
            // State is set before the screen opens.
            manager.themeState.value = nextTheme!!
            withContext(Dispatchers.Main) {
                manager.dialogManager.show(NewThemeScreen(nextTheme))
            }
            return
        }

        manager.seasonState.value = nextSeasonInfo
        withContext(Dispatchers.Main) {
            manager.dialogManager.show(NewSeasonScreen(nextSeasonInfo))
        }
    }
}
