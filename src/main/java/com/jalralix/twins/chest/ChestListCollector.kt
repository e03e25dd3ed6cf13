/*
 * Stores each emitted chest config list into the manager, replacing the previous one.
 */
package com.jalralix.twins.chest

import app.boosters2.SlotBoosterConfig
import kotlinx.coroutines.flow.FlowCollector

class ChestListCollector(private val levelChestManager: LevelChestManager) :
    FlowCollector<List<SlotBoosterConfig>> {
    override suspend fun emit(value: List<SlotBoosterConfig>) {
        levelChestManager.levelChests = value
    }
}
