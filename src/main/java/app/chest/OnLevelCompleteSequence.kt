/*
 * Copies the step from levelRef, then the level and slot count from chestRef, into the manager's
 * data store. Each value goes through its own set action on the IO dispatcher.
 */
package app.chest

import com.jalralix.twins.chest.LevelChestManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.jvm.internal.Ref

// Persists the step, then the chest level, then the chest slots, one after another.
suspend fun onLevelCompleteSequence(manager: LevelChestManager, levelRef: Ref.IntRef, chestRef: Ref.ObjectRef<Chest>) {
    // Each write finishes before the next begins, because withContext suspends until its block
    // returns.
    manager.chestDataStore.let { chestDataStore ->
        val step = levelRef.element
        withContext(Dispatchers.IO) {
            SetLevelChestStepAction(chestDataStore, step)()
        }
    }
    // chestRef.element is read separately for the level and for the slots.
    manager.chestDataStore.let { chestDataStore ->
        val level = chestRef.element.level
        withContext(Dispatchers.IO) {
            SetChestLevelAction(chestDataStore, level)()
        }
    }
    manager.chestDataStore.let { chestDataStore ->
        val slots = chestRef.element.slots
        withContext(Dispatchers.IO) {
            SetChestMaxSlotsAction(chestDataStore, slots)()
        }
    }
}
