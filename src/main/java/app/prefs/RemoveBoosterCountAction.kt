/*
 * Deletes the given key in one DataStore edit transaction and returns the resulting Preferences;
 * removing an absent key changes nothing.
 */
package app.prefs

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit

class RemoveBoosterCountAction(private val store: GeneralDataStore, private val key: Preferences.Key<Int>) {

    suspend operator fun invoke(): Preferences {
        return store.dataStore.edit({
            it.remove(key);
        })
    }
}
