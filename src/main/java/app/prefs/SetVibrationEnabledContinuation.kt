/*
 * Stores the vibration flag under isVibrationEnabledKey in one DataStore edit, overwriting any
 * earlier value. invoke suspends until the flag is written and returns the updated Preferences.
 */
package app.prefs

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit

class SetVibrationEnabledContinuation {

    private val store: GeneralDataStore
    private val enabled: Boolean

    constructor(store: GeneralDataStore, enabled: Boolean) {
        this.store = store
        this.enabled = enabled
    }

    suspend fun invoke(): Preferences {
        return store.dataStore.edit { prefs ->
            prefs[store.isVibrationEnabledKey] = enabled
        }
    }
}
