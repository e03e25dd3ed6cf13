/*
 * Saves the sound on/off flag as a boolean preference.
 */
package app.prefs

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit

/**
 * 打开声音
 */
suspend fun GeneralDataStore.setSoundEnabled(
    soundOn: Boolean
) : Preferences{
    // The new flag replaces any earlier value, and the updated snapshot is returned.
    return this.dataStore.edit { preferences ->
        preferences[this.isSoundEnabledKey] = soundOn
    }
}
