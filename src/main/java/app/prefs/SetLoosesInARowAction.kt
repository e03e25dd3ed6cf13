/*
 * Saves the looses-in-a-row count as an Int preference in the store.
 */
package app.prefs

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit

class SetLoosesInARowAction(
    private val store: GeneralDataStore,
) {

    /**
     * Replaces any earlier value, and returns the preferences snapshot once the edit completes.
     */
    suspend fun setLoosesInARow(loosesInARow: Int): Preferences =
        store.dataStore.edit { prefs ->
            prefs[store.loosesInARowKey] = loosesInARow
        }

}
