/*
 * Turns a stream of preference snapshots into a float stream of the level time multiplier.
 * Collecting it collects the source through a collector that reads the multiplier key from each
 * snapshot and forwards it downstream.
 */
package com.jalralix.twins.debug

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class LevelTimeMultiplierFlow(
    private val source: Flow<Preferences>,
    private val dataStore: DebugDataStore,
) : Flow<Float> {

    override suspend fun collect(collector: FlowCollector<Float>) =
        source.collect(LevelTimeMultiplierCollector(collector, dataStore))

    class LevelTimeMultiplierCollector(private val collector: FlowCollector<Float>,
                            private val dataStore: DebugDataStore,
                            ) : FlowCollector<Preferences> {
        override suspend fun emit(preferences: Preferences) {
            // A missing entry emits 1f, so each snapshot yields one value even before any
            // multiplier has been stored.
            preferences[dataStore.levelTimeMultiplierKey]?.let {
                collector.emit(it)
            } ?: collector.emit(1f)
        }
    }

}
