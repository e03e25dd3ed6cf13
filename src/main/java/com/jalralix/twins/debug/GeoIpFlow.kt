/*
 * Exposes the geo-IP flag as a Flow by wrapping each upstream preferences snapshot in a collector
 * that forwards only that flag, looked up with the store's key.
 */
package com.jalralix.twins.debug

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class GeoIpFlow(
    private val upstream: Flow<Preferences>,
    private val store: DebugDataStore
) : Flow<Boolean> {

    override suspend fun collect(collector: FlowCollector<Boolean>) {
        upstream.collect(GeoIpCollector(collector, store))
    }

    private class GeoIpCollector(
        private val downstream: FlowCollector<Boolean>,
        private val store: DebugDataStore
    ) : FlowCollector<Preferences> {

        override suspend fun emit(value: Preferences) {
            // An unset key emits true, so the flag counts as enabled until a setter writes false.
            downstream.emit(value[store.gandalfGeoIpKey] ?: true)
        }
    }
}
