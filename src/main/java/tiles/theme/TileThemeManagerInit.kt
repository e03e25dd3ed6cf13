/*
 * Fills the theme list from every ThemeCategory with size 30, then suspends until the stored
 * enabled ids emit once and copies them into a new mutable set.
 */
package tiles.theme

import app.prefs.UsedThemesFlow
import com.jalralix.twins.seasons.themes.ThemeCategory
import kotlinx.coroutines.flow.first

internal suspend fun TileThemeManager.initThemes() {
    themes.value = ThemeCategory.values().map { TileTheme(it.id, 30) }

    val dataStore = generalDataStore.dataStore.data

    this.enabledThemeIds =
        UsedThemesFlow(dataStore, generalDataStore).first().toMutableSet()
}
