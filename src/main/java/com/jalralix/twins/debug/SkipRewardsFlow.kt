/*
 * Exposes the skip-rewards flag as a Flow, wrapping the downstream collector so each upstream
 * preferences snapshot is reduced to that single Boolean.
 */
package com.jalralix.twins.debug

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class SkipRewardsFlow(
    private val upstream: Flow<Preferences>,
    private val store: DebugDataStore
) : Flow<Boolean> {

    override suspend fun collect(collector: FlowCollector<Boolean>) {
        upstream.collect(SkipRewardsCollector(collector, store))
    }

    private class SkipRewardsCollector(
        private val downstream: FlowCollector<Boolean>,
        private val store: DebugDataStore
    ) : FlowCollector<Preferences> {

        override suspend fun emit(value: Preferences) {
            // An unset key emits false, so rewards are not skipped until the flag is written.
            downstream.emit(value[store.skipRewardsKey] ?: false)
        }

    }

}
