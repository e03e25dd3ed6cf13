/*
 * Returns the first value LevelChestStepFlow emits over the manager's data store, suspending until
 * then.
 */
package app.chest

import com.jalralix.twins.chest.LevelChestManager
import kotlinx.coroutines.flow.first

suspend fun onLevelCompleteStep(manager: LevelChestManager): Int = LevelChestStepFlow(manager.chestDataStore.dataStore.data, manager.chestDataStore).first()
