/*
 * Writes the last touched incomplete level, as a string, into the store's preferences.
 */
package app.prefs

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit

class SetLastTouchedIncompleteLevelAction(
    private val store: GeneralDataStore,
) {

    /**
     * The write runs as one DataStore edit transaction, and the call returns the preferences as
     * they are after the write.
     */
    suspend fun setLastTouchedIncompleteLevel(lastTouchedLevel: String): Preferences =
        store.dataStore.edit { prefs ->
            prefs[store.lastTouchedIncompleteLevelKey] = lastTouchedLevel
        }
}
