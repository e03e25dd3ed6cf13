/*
 * Stores the given difficulty grade unchecked in one data store edit and returns the preferences
 * snapshot that edit produced.
 */
package app.prefs

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit

class SetDifficultyGradeAction(
    private val store: GeneralDataStore,
    private val grade: Int,
) {
    suspend operator fun invoke(): Preferences {
        return store.dataStore.edit { it[store.difficultyGradeKey] = grade }
    }
}
