/*
 * Stores a single boolean direction flag in one DataStore edit, overwriting any earlier value.
 */
package app.prefs

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit

class SetLastLevelGradeDirectionJob(
    private val store: GeneralDataStore,
    private val direction: Boolean
) {

    /**
     * Returns the preferences after the write.
     */
    suspend fun execute(): Preferences {
        return store.dataStore.edit { settings ->
            settings[store.lastLevelGradeDirectionKey] = direction
        }
    }

}
