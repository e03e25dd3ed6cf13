/*
 * Decides after a level is completed whether to show the regular win dialog, a new-theme screen or
 * a new-season screen. It reads the next level, both levels' season and theme and the chest state
 * through LevelCompleteManager, then marks the level complete. It shows exactly one dialog on the
 * main dispatcher, first updating the manager's matching state flow for a new screen.
 */
package app.levelcomplete

import app.levels.entities.Level2
import com.jalralix.twins.win.WinDialogRequest
import com.jalralix.twins.win.new_season.NewSeasonScreen
import com.jalralix.twins.win.new_theme.NewThemeScreen
import dialogs.showDialog
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Implements a suspend function type, so a caller can run an instance directly as a coroutine
 * block in a scope.
 */
class LevelCompleteCoroutine(
    val manager: LevelCompleteManager,
    val levelCompletion2: Level2,
) : suspend (CoroutineScope) -> Unit {

    /**
     * Shows what follows a completed level: a new season, a new theme or the regular win dialog.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        // Falls back to the first level not completed when there is no next one; both lookups may
        // still give null.
        val nextLevel = manager.levelRepository.levelDao.getNextLevel(levelCompletion2.levelIndex) ?: manager.levelRepository.levelDao.getFirstIncompleteLevel()
        val currentSeasonInfo = manager.seasonsManager.getSeasonInfoForLevel(levelCompletion2.levelIndex)
        val currentTheme = manager.seasonsManager.getThemeForLevel(levelCompletion2.levelIndex)
        val nextSeasonInfo = if (nextLevel != null) {
            manager.seasonsManager.getSeasonInfoForLevel(nextLevel.levelIndex)
        } else {
            null
        }
        val nextTheme = if (nextLevel != null) {
            manager.seasonsManager.getThemeForLevel(nextLevel.levelIndex)
        } else {
            null
        }
        val chestState = manager.levelChestManager.getChestState()

        manager.levelRepository.levelDao.markLevelComplete(levelCompletion2.id)

        // Any single true condition falls back to the win dialog. Examples: the level was already
        // complete, a chest was collected, any lookup is null, or both season and theme stay the
        // same. Same season with another theme goes on.
        val nothingMoreToShow = levelCompletion2.isComplete
                || nextLevel == null
                || nextLevel.isComplete
                || chestState.collectedChest != null
                || currentSeasonInfo == null
                || nextSeasonInfo == null
                || currentTheme == null
                || nextTheme == null
                || (nextSeasonInfo == currentSeasonInfo && nextTheme == currentTheme)

        if (nothingMoreToShow) {
            // All three dialog branches switch to the main dispatcher before calling showDialog.
            withContext(Dispatchers.Main) {
                manager.dialogManager.showDialog(WinDialogRequest(levelCompletion2.id))
            }
            return
        }

        // Both infos are non-null here because nothingMoreToShow ruled out null. With equal
        // seasons the theme must differ.
        val isNewSeasonOpened = nextSeasonInfo!! != currentSeasonInfo!!
        if (!isNewSeasonOpened) {
            manager.themeState.value = nextTheme!!
            withContext(Dispatchers.Main) {
                manager.dialogManager.showDialog(NewThemeScreen(nextTheme))
            }
            return
        }

        // Only seasonState is set on a season change. themeState keeps its previous value.
        manager.seasonState.value = nextSeasonInfo
        withContext(Dispatchers.Main) {
            manager.dialogManager.showDialog(NewSeasonScreen(nextSeasonInfo))
        }
    }
}
