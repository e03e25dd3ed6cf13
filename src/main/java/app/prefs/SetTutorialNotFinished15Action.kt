/*
 * Invoking records wasShown under tutorNotFinishedLocal15WasShownKey, suspends until DataStore
 * commits, and returns the resulting preferences snapshot.
 */
package app.prefs

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit

class SetTutorialNotFinished15Action(private val store: GeneralDataStore, val wasShown:Boolean) {

    suspend operator fun invoke(): Preferences {
        return store.dataStore.edit { prefs ->
            prefs[store.tutorNotFinishedLocal15WasShownKey] = wasShown
        }

    }

}
