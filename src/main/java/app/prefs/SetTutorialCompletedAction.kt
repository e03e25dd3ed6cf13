/*
 * Invoking stores the completed flag under the tutorial-completed key, suspends until DataStore
 * commits, and returns the resulting preferences.
 */
package app.prefs

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit

class SetTutorialCompletedAction(private val store: GeneralDataStore, val completed:Boolean) {

    suspend operator fun invoke(): Preferences {
        return store.dataStore.edit { prefs ->
            prefs[store.isTutorialCompletedKey] = completed
        }

    }

}
