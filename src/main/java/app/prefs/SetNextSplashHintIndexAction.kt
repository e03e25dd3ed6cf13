/*
 * A one-shot action that writes a fixed index into the store's data store when it is invoked.
 */
package app.prefs

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit

class SetNextSplashHintIndexAction(
    private val store: GeneralDataStore,
    private val index: Int,
) {

    /**
     * Overwrites splashHintIndexKey with the constructor's index and returns the Preferences that
     * edit committed.
     */
    suspend operator fun invoke(): Preferences =
        store.dataStore.edit { preferences ->
            preferences[store.splashHintIndexKey] = index
        }

}
