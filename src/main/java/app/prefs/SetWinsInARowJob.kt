/*
 * Replaces the stored wins count with the given value in one DataStore edit and returns the
 * updated preferences.
 */
package app.prefs

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit

class SetWinsInARowJob(
    private val store: GeneralDataStore,
    private val wins: Int
) {

    suspend fun execute(): Preferences {
        return store.dataStore.edit { settings ->
            settings[store.winsInARowKey] = wins
        }
    }

}
