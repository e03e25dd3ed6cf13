/*
 * Records a named one-time event by adding it to the stored set of event names within a single
 * DataStore edit, so the read and the write happen together.
 */
package app.prefs

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOf

internal class SetOneTimeEventAction(
    private val store: GeneralDataStore,
    private val eventName: String,
) {

    suspend operator fun invoke(): Preferences? {
        return store.dataStore.edit { preferences ->
            val events = OneTimeEventsFlow(flowOf(preferences), store).first()
            val updateSet = events.toMutableSet()
            // Adding a name that is already present leaves the set as it was, so repeat calls
            // store the same set.
            updateSet.add(eventName)
            preferences[store.oneTimeEventsKey] = updateSet
        }
    }

}
