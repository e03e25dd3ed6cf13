/*
 * Writes the given timestamp under the remote content request time key in one DataStore edit and
 * returns the resulting preferences.
 */
package app.prefs

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit

internal class SetRemoteContentRequestTimeAction(
    private val store: GeneralDataStore,
    private val timestamp: Long,
) {

    suspend operator fun invoke(): Preferences? {
        return store.dataStore.edit { preferences ->
            preferences[store.remoteContentRequestTimeKey] = timestamp
        }
    }

}
