/*
 * Replaces the whole stored set under usedThemesKey with the given themes in one DataStore edit.
 * invoke returns the Preferences after the write.
 */
package app.prefs

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit

class SetUsedThemesContinuation {

    private val store: GeneralDataStore
    private val themes: Set<String>

    constructor(store: GeneralDataStore, themes: Set<String>) {
        this.store = store
        this.themes = themes
    }

    suspend fun invoke(): Preferences {
        return store.dataStore.edit { prefs ->
            prefs[store.usedThemesKey] = themes
        }
    }
}
