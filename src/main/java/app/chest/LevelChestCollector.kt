/*
 * Ignores the content of each upstream value and emits the manager's parsed config list instead,
 * so upstream serves only as a trigger.
 */
package app.chest

import com.jalralix.twins.chest.LevelChestManager
import app.boosters2.SlotBoosterConfig
import kotlinx.coroutines.flow.FlowCollector

class LevelChestCollector<T>(
    private val downstream: FlowCollector<List<SlotBoosterConfig>>,
    private val manager: LevelChestManager,
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        downstream.emit(manager.getParsedConfig())
    }
}
