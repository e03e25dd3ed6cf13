/*
 * Saves levelIndex plus one as the chest step, running the write on the IO dispatcher.
 */
package app.chest

import com.jalralix.twins.chest.LevelChestManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// Stores the next step (current step + 1).
suspend fun onLevelCompleteAdvance(manager: LevelChestManager, levelIndex: Int) {
    val chestDataStore = manager.chestDataStore
    // For example, levelIndex 4 stores step 5.
    val nextStep = levelIndex + 1
    // The caller suspends until the write has finished.
    withContext(Dispatchers.IO) {
        SetLevelChestStepAction(chestDataStore, nextStep)()
    }
}
