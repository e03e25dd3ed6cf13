/*
 * Turns a stream of preference snapshots into a boolean stream of the finish-after-first-connect
 * flag. It reads the flag's key from each snapshot through a collector created for each
 * collection.
 */
package com.jalralix.twins.debug

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class FinishAfterConnectFlow(
    private val source: Flow<Preferences>,
    private val dataStore: DebugDataStore,
) : Flow<Boolean> {

    override suspend fun collect(collector: FlowCollector<Boolean>) =
        source.collect(FinishAfterConnectCollector(collector, dataStore))

    class FinishAfterConnectCollector(private val collector: FlowCollector<Boolean>,
                            private val dataStore: DebugDataStore) : FlowCollector<Preferences> {
        override suspend fun emit(preferences: Preferences) {
            // A missing entry emits false, so the flag reads as off until a value is stored.
            collector.emit(preferences[dataStore.finishAfterFirstConnectKey] ?: false)
        }
    }

}
