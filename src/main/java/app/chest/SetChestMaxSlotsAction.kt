package app.chest

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit

/**
 * Writes the value passed as level into the max slots key and returns the preferences once the
 * edit completes.
 */
class SetChestMaxSlotsAction(private val store: ChestDataStore, private val level: Int) {

    suspend operator fun invoke(): Preferences {
        return store.dataStore.edit {
            it[store.chestMaxSlotsKey] = level
        }
    }
}
