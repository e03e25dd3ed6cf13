/*
 * Writes level under maxLevelNumberKey in a single DataStore edit, replacing any earlier value.
 */
package app.prefs

import androidx.datastore.preferences.core.edit

internal suspend fun GeneralDataStore.setMaxLevelNumber(level: Int) {
	dataStore.edit {
		it[maxLevelNumberKey] = level
	}
}
