/*
 * Invoking stores timeInMillis under the daily gift time key and returns the preferences snapshot
 * after the edit commits.
 */
package app.prefs

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit

class SetDailyGiftTimeAction(private val store: GeneralDataStore, val timeInMillis: Long) {
    suspend operator fun invoke(): Preferences {
        return store.dataStore.edit { prefs ->
            prefs[store.dailyGiftTimeKey] = timeInMillis
        }
    }
}
