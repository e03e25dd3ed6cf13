/*
 * Writes the given exit time under the store's exit-time key.
 */
package app.prefs

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit

/**
 * 记录退出游戏的时间
 */
suspend fun GeneralDataStore.setAppExitTime(
    exitTime: Long,
): Preferences {
    // The edit runs as one transaction and returns the updated Preferences snapshot.
    return this.dataStore.edit { preferences ->
        preferences[this.appExitTimeKey] = exitTime
    }
}
