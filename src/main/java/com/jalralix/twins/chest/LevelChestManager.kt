/*
 * Keeps the chest level configs and the current chest state as a singleton. On construction it
 * collects the campaign holder's flow on Dispatchers.Default through LevelChestCollector, and the
 * ChestListCollector downstream writes the list into levelChests. getParsedConfig builds the same
 * kind of list directly from the remote config map. getChestState returns the state last passed to
 * setChestState. Until then it builds a fresh state on every call from the configs and the
 * computed level and step.
 */
package com.jalralix.twins.chest

import app.campaign.GandalfHolder
import app.chest.Chest
import app.chest.ChestDataStore
import app.chest.LevelChestCollector
import app.chest.LevelChestStatus
import app.chest.computeStatusChestLevel
import app.chest.computeStatusStep
import app.di2.AppScope
import app.remoteconfig.RemoteConfigOption
import app.remoteconfig.asFlow
import app.boosters2.RawSlotBoosterConfig
import app.boosters2.SlotBoosterConfig
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.util.Locale
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

@Singleton
class LevelChestManager @Inject constructor(
    private val appScope: AppScope,
    private val gandalfHolder: GandalfHolder,
    val chestDataStore: ChestDataStore,
) {

    /**
     * Null until the flow delivers a list, so getChestState falls back to getParsedConfig.
     */
    internal var levelChests: List<SlotBoosterConfig>? = null

    init {
        appScope.launch {
            gandalfHolder.asFlow()
                .flowOn(Dispatchers.Default)
                .collect(
                    LevelChestCollector<Unit>(
                        downstream = ChestListCollector(this@LevelChestManager),
                        manager = this@LevelChestManager
                    )
                )
        }
    }

    fun getParsedConfig(): List<SlotBoosterConfig> {
        val defaultConfig = emptyList<SlotBoosterConfig>()
        return try {
            // If the config key is missing, the result is an empty list.
            val remoteConfig = gandalfHolder.campaignService.getCampaignState().getValue(
                Map::class.java,
                RemoteConfigOption.LevelChestsConfig.key
            ) as Map<*, *>? ?: return defaultConfig
            // The untyped map goes through JSON and back to become typed RawSlotBoosterConfig
            // entries.
            val gson = Gson()
            // For example, {"Gold": A, "silver": B, "bronze": C} yields [config(B), config(A)]:
            // case is ignored, the list is sorted by level, and bronze is dropped.
            gson.fromJson<Map<String, RawSlotBoosterConfig>>(
                gson.toJson(remoteConfig),
                object : TypeToken<Map<String, RawSlotBoosterConfig>>() {}.type
            ).asSequence()
                // Chest type names give the chest level; unknown types are dropped
                .map { (type, rawConfig) ->
                    (when (type.lowercase(Locale.US)) {
                        "silver" -> 0
                        "gold" -> 1
                        "violet" -> 2
                        else -> -1
                    }) to SlotBoosterConfig(rawConfig)
                }
                .filter { (level, _) -> level >= 0 }
                .sortedBy { (level, _) -> level }
                .map { (_, config) -> config }
                .toList()
        } catch (e: Exception) {
            // Any parse or cast failure also gives an empty list.
            defaultConfig
        }
    }

    private var cachedChestState: LevelChestStatus? = null
    fun getChestState(): LevelChestStatus =
        cachedChestState ?: run {
            val levels = levelChests ?: getParsedConfig()
            // runBlocking blocks the calling thread until each suspending computation returns.
            val currentLevel = runBlocking { computeStatusChestLevel(this@LevelChestManager) }
            val currentStep = runBlocking { computeStatusStep(this@LevelChestManager) }
            // A level past the end uses the last config, so level 5 with three configs gets
            // violet; with no configs, last() throws NoSuchElementException.
            val config = levels.getOrElse(currentLevel) { levels.last() }
            LevelChestStatus(
                step = currentStep,
                chest = Chest(
                    level = currentLevel,
                    slots = config.maxSlots,
                    config = config
                ),
                isStepIncremented = false,
                collectedChest = null
            )
        }

    /** Replaces the chest state that getChestState returns. */
    fun setChestState(state: LevelChestStatus) {
        // The stored state is returned until it is replaced.
        cachedChestState = state
    }
}
