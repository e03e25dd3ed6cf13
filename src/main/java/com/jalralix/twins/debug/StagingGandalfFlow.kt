/*
 * Exposes the staging flag as a Flow, wrapping the downstream collector so that every upstream
 * preferences snapshot becomes one Boolean read with the store's key.
 */
package com.jalralix.twins.debug

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class StagingGandalfFlow(
    private val upstream: Flow<Preferences>,
    private val store: DebugDataStore
) : Flow<Boolean> {

    override suspend fun collect(collector: FlowCollector<Boolean>) {
        upstream.collect(StagingGandalfCollector(collector, store))
    }

    private class StagingGandalfCollector(
        private val downstream: FlowCollector<Boolean>,
        private val store: DebugDataStore
    ) : FlowCollector<Preferences> {

        override suspend fun emit(value: Preferences) {
            // An unset key emits true, so the staging environment is selected until false is
            // written.
            downstream.emit(value[store.gandalfStagingEnvKey] ?: true)
        }
    }
}
