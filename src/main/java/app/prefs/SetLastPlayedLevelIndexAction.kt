/*
 * On each invoke, writes a level index to store's DataStore in one transactional edit and returns
 * the Preferences as they are after the write.
 */
package app.prefs

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit

class SetLastPlayedLevelIndexAction(
  private val store: GeneralDataStore,
  private val index: Int,
) {
  suspend operator fun invoke(): Preferences {
    return store.dataStore.edit { preferences -> SetLastPlayedLevelIndexEditor(preferences).editPreferences() }
  }

  private inner class SetLastPlayedLevelIndexEditor(
    private val preferences: MutablePreferences,
  ) {
    fun editPreferences() {
      // Overwrites any earlier index under this key. The inner class reads index and store from
      // the enclosing action.
      preferences[store.lastPlayedLevelIndexKey] = index
    }
  }
}
