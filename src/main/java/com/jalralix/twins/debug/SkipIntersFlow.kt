/*
 * Exposes the skip-inters flag as a Flow, turning each preferences snapshot collected upstream
 * into one Boolean sent downstream through a private collector.
 */
package com.jalralix.twins.debug

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class SkipIntersFlow(
    private val upstream: Flow<Preferences>,
    private val store: DebugDataStore
) : Flow<Boolean> {

    override suspend fun collect(collector: FlowCollector<Boolean>) {
        upstream.collect(SkipIntersCollector(collector, store))
    }

    private class SkipIntersCollector(
        private val downstream: FlowCollector<Boolean>,
        private val store: DebugDataStore
    ) : FlowCollector<Preferences> {
        override suspend fun emit(value: Preferences) {
            // An unset key emits false, so the flag stays off until a setter writes it.
            downstream.emit(value[store.skipIntersKey] ?: false)
        }

    }

}
