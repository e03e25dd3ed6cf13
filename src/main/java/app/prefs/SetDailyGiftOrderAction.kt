/*
 * Invoking writes the order to the daily gift order key and returns the preferences snapshot after
 * the edit commits.
 */
package app.prefs

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit

class SetDailyGiftOrderAction(private val store: GeneralDataStore, val order: Int) {

    suspend operator fun invoke(): Preferences {
        return store.dataStore.edit { prefs ->
            prefs[store.dailyGiftNotificationOrderKey] = order
        }
    }

}
