/*
 * Writes the given date as a Long under the key the store derives from the time slot, inside one
 * DataStore edit transaction. invoke suspends until the write completes and returns the resulting
 * Preferences.
 */
package app.prefs

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import app.notifications.daily.DailyTimeSlot

class SetDailyLocalLastDateContinuation {

    private val store: GeneralDataStore
    private val value: DailyTimeSlot
    private val date: Long

    constructor(store: GeneralDataStore, value: DailyTimeSlot, date: Long) {
        this.store = store
        this.value = value
        this.date = date
    }

    suspend fun invoke(): Preferences {
        val store = store
        return store.dataStore.edit { prefs ->
            prefs[store.dailyLocalTimeKey(value)] = date
        }
    }
}
