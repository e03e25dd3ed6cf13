/*
 * Returns the first value ChestMaxSlotsFlow emits over the manager's data store, suspending until
 * then.
 */
package app.chest

import com.jalralix.twins.chest.LevelChestManager
import kotlinx.coroutines.flow.first

suspend fun onLevelCompleteStatus(manager: LevelChestManager): Int = ChestMaxSlotsFlow(manager.chestDataStore.dataStore.data, manager.chestDataStore).first()
