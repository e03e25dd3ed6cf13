/*
 * Stores the version number under the store's dataStoreVersionKey in one DataStore edit. invoke
 * returns the Preferences after the write, replacing any earlier version.
 */
package app.prefs

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit

class SetDataStoreVersionContinuation {

    private val store: GeneralDataStore
    private val version: Int

    constructor(store: GeneralDataStore, version: Int) {
        this.store = store
        this.version = version
    }

    suspend fun invoke(): Preferences {
        return store.dataStore.edit { prefs ->
            prefs[store.dataStoreVersionKey] = version
        }
    }
}
