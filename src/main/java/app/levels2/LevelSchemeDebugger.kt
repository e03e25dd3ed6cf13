/*
 * When the configuration is debug, modify reads each selection from the debug data store once and
 * returns a copy of the level with the chosen overrides. Otherwise it returns the same level
 * instance unchanged. Each flow is read with first(), so later store changes affect only later
 * calls.
 */
package app.levels2

import app.di2.AppConfig
import app.geometry.LevelScheme
import app.levels2.DebugPresets.countPresets
import app.levels2.DebugPresets.tilePresets
import app.levels2.DebugPresets.timingPresets
import com.jalralix.twins.debug.BombRuleFlow
import com.jalralix.twins.debug.HammerRuleFlow
import com.jalralix.twins.debug.DebugDataStore
import com.jalralix.twins.debug.LevelTimeMultiplierFlow
import com.jalralix.twins.debug.ShuffleRuleFlow
import javax.inject.Inject
import kotlinx.coroutines.flow.first

/**
 * Replaces parts of a level scheme with the presets from DebugPresets
 * that are selected in the debug data store.
 */
class LevelSchemeDebugger @Inject constructor(
    private val debugDataStore: DebugDataStore,
    private val appConfig: AppConfig
) {

    suspend fun modify(level: LevelScheme): LevelScheme {

        if (appConfig.isDebug) {
            val countFlow = HammerRuleFlow(debugDataStore.dataStore.data, debugDataStore)
            // A stored index outside the list gives null through getOrNull, and the level then
            // keeps its own rule. For example, index 5 finds nothing among the four hammer
            // presets.
            val countRule = countPresets.value.getOrNull(countFlow.first())?.value
            val timingFlow = BombRuleFlow(debugDataStore.dataStore.data, debugDataStore)
            val timingRule = timingPresets.value.getOrNull(timingFlow.first())?.value
            val tileFlow = ShuffleRuleFlow(debugDataStore.dataStore.data, debugDataStore)
            val tileRule = tilePresets.value.getOrNull(tileFlow.first())?.value
            val timeMultiplier = LevelTimeMultiplierFlow(
                debugDataStore.dataStore.data,
                debugDataStore
            )

            // The level time is scaled by the multiplier; a multiplier of 2 turns 45000 ms into
            // 90000.
            return level.copy(
                timeMs = (level.timeMs * timeMultiplier.first()).toLong(),
                bombRule = timingRule ?: level.bombRule,
                hammerRule = countRule ?: level.hammerRule,
                shuffleRule = tileRule ?: level.shuffleRule,
            )

        } else return level

    }

}
