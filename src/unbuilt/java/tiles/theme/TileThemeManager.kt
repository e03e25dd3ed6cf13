package tiles.theme

import app.di2.AppScope
import app.prefs.GeneralDataStore
import app.prefs.SetUsedThemesContinuation
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.withContext

@Singleton
class TileThemeManager @Inject constructor(
    val scope: AppScope,
    val generalDataStore: GeneralDataStore
) {
    val themes = MutableStateFlow<List<TileTheme>>(emptyList())

    var enabledThemeIds: MutableSet<String> = HashSet()

    /**
     * The in-memory set is updated before the IO write starts, so readers see the new ids at once.
     */
    suspend fun saveEnabledThemes(themesToEnable: Set<String>) {
        // Clearing and refilling keeps the same set instance instead of replacing it.
        enabledThemeIds.clear()
        enabledThemeIds.addAll(themesToEnable)
        withContext(Dispatchers.IO) {
            app.prefs.SetUsedThemesContinuation(themesToEnable)
        }
    }

}
