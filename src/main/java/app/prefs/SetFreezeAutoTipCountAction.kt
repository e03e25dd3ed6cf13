/*
 * Stores the remaining freeze auto-tip count in one edit, clamping negatives to 0 (for example, -3
 * becomes 0), and returns the edited snapshot.
 */
package app.prefs

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit

class SetFreezeAutoTipCountAction(
    private val store: GeneralDataStore,
    private val count: Int,
) {
    suspend operator fun invoke(): Preferences {
        return store.dataStore.edit { it[store.freezeAutoTipRemainingKey] = maxOf(count, 0) }
    }
}
