/*
 * Writes enabled under isMusicEnabledKey in a single DataStore edit, replacing any earlier value.
 */
package app.prefs

import androidx.datastore.preferences.core.edit

internal suspend fun GeneralDataStore.setMusicEnabled(enabled: Boolean) {
	dataStore.edit {
		it[isMusicEnabledKey] = enabled
	}
}
