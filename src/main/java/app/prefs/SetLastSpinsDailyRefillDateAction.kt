/*
 * Saves a Long under lastSpinsDailyRefillDateKey in one DataStore edit per invoke. It suspends
 * until the write ends and returns the updated Preferences.
 */
package app.prefs

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit

class SetLastSpinsDailyRefillDateAction(
  private val store: GeneralDataStore,
  private val value: Long,
) {
  suspend operator fun invoke(): Preferences {
    return store.dataStore.edit { preferences ->
      SetLastSpinsDailyRefillDateEditor(preferences).editPreferences()
    }
  }

  private inner class SetLastSpinsDailyRefillDateEditor(
    private val preferences: MutablePreferences,
  ) {
    fun editPreferences() {
      // Replaces any earlier value. The value comes from the outer action.
      preferences[store.lastSpinsDailyRefillDateKey] = value
    }
  }
}
