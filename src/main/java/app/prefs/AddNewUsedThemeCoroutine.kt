/*
 * Adds one theme to the stored set of used themes: reads the current set once, copies it with the
 * theme added, then writes it back.
 */
package app.prefs

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

internal class AddNewUsedThemeCoroutine(
    private val store: GeneralDataStore, private val theme: String
) {
    suspend operator fun CoroutineScope.invoke(): Preferences {
        return store.dataStore.data.map {
            it[store.usedThemesKey] ?: mutableSetOf()
        }
            .first().toMutableSet().apply {
                add(theme)
            }.let { savedThemes ->
                store.dataStore.edit {
                    it[store.usedThemesKey] = savedThemes
                }
            }
    }
}
