/*
 * Stores the given etag under the remote content etag key in one DataStore edit and returns the
 * updated preferences.
 */
package app.prefs

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit

internal class SetRemoteContentEtagAction(
    private val store: GeneralDataStore,
    private val etag: String,
) {

    suspend operator fun invoke(): Preferences? {
        return store.dataStore.edit { preferences ->
            preferences[store.remoteContentEtagKey] = etag
        }
    }

}
