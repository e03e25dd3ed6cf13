/*
 * Writes the given watched rewards count under its key in the general data store, replacing any
 * earlier value, and returns the edited preferences.
 */
package app.prefs

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import kotlinx.coroutines.CoroutineScope

internal class SetWatchedRewardsCountCoroutine(
    private val store: GeneralDataStore, private val watchedRewardsCount: Int
) {
    suspend operator fun CoroutineScope.invoke(): Preferences {
        return store.dataStore.edit {
            it[store.watchedRewardsKey] = watchedRewardsCount
        }
    }
}
