/*
 * Writes the given GDPR accept date under its key in the general data store, returning the
 * preferences produced by the edit.
 */
package app.prefs

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import kotlinx.coroutines.CoroutineScope

internal class SetGdprAcceptDateCoroutine(
    private val store: GeneralDataStore, private val gdprAcceptDate: Long
) {
    suspend operator fun CoroutineScope.invoke(): Preferences {
        return store.dataStore.edit {
            it[store.gdprAcceptDateKey] = gdprAcceptDate
        }
    }
}
