/*
 * Turns a stream of preference snapshots into a stream of the bomb rule value. Collecting it
 * collects the source through a collector that reads the bomb rule key from each snapshot and
 * forwards the result downstream.
 */
package com.jalralix.twins.debug

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class  BombRuleFlow(
    private val source: Flow<Preferences>,
    private val dataStore: DebugDataStore,
) : Flow<Int> {

    override suspend fun collect(collector: FlowCollector<Int>) =
        source.collect(BombRuleCollector(collector, dataStore))

    class BombRuleCollector(private val collector: FlowCollector<Int>,
                            private val dataStore: DebugDataStore,
                            ) : FlowCollector<Preferences> {
        override suspend fun emit(preferences: Preferences) {
            // A missing entry still emits, as -1, so each snapshot produces exactly one value.
            preferences[dataStore.bombRuleKey]?.let { collector.emit(it) } ?: collector.emit(-1)
        }
    }

}
