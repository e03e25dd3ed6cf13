/*
 * Singleton that bundles the services LevelCompleteCoroutine uses and holds the theme and season
 * flows it updates, shared by every holder of the instance.
 */
package app.levelcomplete

import com.jalralix.twins.chest.LevelChestManager
import com.jalralix.twins.dialogs.manager.DialogManager
import com.jalralix.twins.seasons.Season
import com.jalralix.twins.seasons.SeasonsManager
import com.jalralix.twins.seasons.themes.ThemeCategory
import app.stats.LevelRepository
import kotlinx.coroutines.flow.MutableStateFlow
import javax.inject.Inject
import javax.inject.Singleton
import app.di2.AppScope

@Singleton
class LevelCompleteManager @Inject constructor(
    val appScope: AppScope,
    val seasonsManager: SeasonsManager,
    val levelRepository: LevelRepository,
    val dialogManager: DialogManager,
    val levelChestManager: LevelChestManager,
) {

    /**
     * Both flows start as null. A new-theme screen sets themeState, and a new-season screen sets
     * seasonState.
     */
    val themeState = MutableStateFlow<ThemeCategory?>(null)
    val seasonState = MutableStateFlow<Season?>(null)
}
