/*
 * Writes the given level into the chest level key when invoked and returns the updated preferences
 * from the edit.
 */
package app.chest

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit

class SetChestLevelAction(private val store: ChestDataStore, private val level: Int) {

    suspend operator fun invoke(): Preferences {
        return store.dataStore.edit {
            it[store.chestLevelKey] = level
        }
    }
}
