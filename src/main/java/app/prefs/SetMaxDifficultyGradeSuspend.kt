/*
 * Writes grade under maxDifficultyGradeKey in a single DataStore edit, with no range check.
 */
package app.prefs

import androidx.datastore.preferences.core.edit

internal suspend fun GeneralDataStore.setMaxDifficultyGrade(grade: Int) {
	dataStore.edit {
		it[maxDifficultyGradeKey] = grade
	}
}
