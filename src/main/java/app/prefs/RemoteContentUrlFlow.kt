/*
 * Maps each Preferences snapshot from upstream to the remote content URL stored under the store's
 * key. collect wraps the downstream collector in a private Collector, so one string is emitted per
 * snapshot.
 */
package app.prefs

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class RemoteContentUrlFlow : Flow<String> {

    private val upstream: Flow<Preferences>
    private val store: GeneralDataStore

    constructor(upstream: Flow<Preferences>, store: GeneralDataStore) {
        this.upstream = upstream
        this.store = store
    }

    override suspend fun collect(collector: FlowCollector<String>) {
        upstream.collect(Collector(collector, store))
    }

    private class Collector : FlowCollector<Preferences> {

        private val collector: FlowCollector<String>
        private val store: GeneralDataStore

        constructor(collector: FlowCollector<String>, store: GeneralDataStore) {
            this.collector = collector
            this.store = store
        }

        override suspend fun emit(value: Preferences) {
            // A missing key yields an empty string, so downstream never sees null.
            collector.emit(value[store.remoteContentUrlKey] ?: "")
        }
    }
}
