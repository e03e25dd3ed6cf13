/*
 * Returns the first value ChestLevelFlow emits over the manager's data store, suspending until
 * then.
 */
package app.chest

import com.jalralix.twins.chest.LevelChestManager
import kotlinx.coroutines.flow.first

suspend fun computeStatusChestLevel(manager: LevelChestManager): Int = ChestLevelFlow(manager.chestDataStore.dataStore.data, manager.chestDataStore).first()
