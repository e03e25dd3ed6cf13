/*
 * Saves count under sessionCountKey through an atomic DataStore edit; calling it again overwrites
 * the value rather than adding to it.
 */
package app.prefs

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit

class SetSessionsCountAction(private val store: GeneralDataStore, private val count: Int) {

    suspend operator fun invoke(): Preferences {
        return store.dataStore.edit({
            it.set(store.sessionCountKey, count);
        })
    }
}
