/*
 * Performs a single data store edit and returns the preferences snapshot that edit produced.
 */
package app.prefs

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit

/**
 * Overwrites the stored watched-inters count with [count].
 */
class SetWatchedIntersCountAction(
    private val store: GeneralDataStore,
    private val count: Int,
) {
    suspend operator fun invoke(): Preferences {
        // Nothing is clamped here, so a negative count is stored as given.
        return store.dataStore.edit { it[store.watchedIntersKey] = count }
    }
}
