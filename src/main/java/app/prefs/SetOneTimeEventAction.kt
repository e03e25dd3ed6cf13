package app.prefs

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import kotlinx.coroutines.flow.first

internal class SetOneTimeEventAction(
    private val store: GeneralDataStore,
    private val eventName: String,
) {

    suspend operator fun invoke(): Preferences? {
        val events = OneTimeEventsFlow(store.dataStore.data, store).first()
        // Adding a name that is already recorded leaves the set unchanged, so repeat calls write
        // the same value.
        val updateSet = events.toMutableSet()
        updateSet.add(eventName)
        return store.dataStore.edit { preferences ->
            preferences[store.oneTimeEventsKey] = updateSet
        }
    }

}
