/*
 * Keeps the available themes in a state flow and the enabled theme ids in a mutable set, shared
 * app-wide as a singleton. init loads both in the app scope. saveEnabledThemes replaces the set's
 * contents in memory and then stores the same ids on the IO dispatcher. Loading assigns a new set,
 * so code holding the old set reference won't see the loaded ids.
 */
package tiles.theme

import app.di2.AppScope
import app.prefs.GeneralDataStore
import app.prefs.SetUsedThemesContinuation
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.withContext
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

@Singleton
class TileThemeManager @Inject constructor(
    val scope: AppScope,
    val generalDataStore: GeneralDataStore
) {
    val themes = MutableStateFlow<List<TileTheme>>(emptyList())

    var enabledThemeIds: MutableSet<String> = HashSet()

    /** Loads the themes and the stored enabled theme ids in the app scope. */
    fun init(): Job = scope.launch { initThemes() }

    /**
     * The in-memory set changes before the suspended write, so readers see the new ids while the
     * store write is still running.
     */
    suspend fun saveEnabledThemes(themesToEnable: Set<String>) {
        enabledThemeIds.clear()
        enabledThemeIds.addAll(themesToEnable)
        withContext(Dispatchers.IO) {
            SetUsedThemesContinuation(generalDataStore, themesToEnable).invoke()
        }
    }

}
