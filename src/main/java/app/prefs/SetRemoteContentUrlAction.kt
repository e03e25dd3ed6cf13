/*
 * Writes url to remoteContentUrlKey in a single DataStore edit, replacing the previous value, and
 * returns the Preferences after the write.
 */
package app.prefs

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit

class SetRemoteContentUrlAction(private val store: GeneralDataStore, private val url: String) {

    suspend operator fun invoke(): Preferences {
        return store.dataStore.edit({
            it.set(store.remoteContentUrlKey, url);
        })
    }
}
