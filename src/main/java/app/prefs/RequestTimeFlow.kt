/*
 * Maps each Preferences snapshot from upstream to the remote content request time stored under the
 * store's key. collect wraps the downstream collector in a private Collector, so one Long is
 * emitted per snapshot.
 */
package app.prefs

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class RequestTimeFlow : Flow<Long> {

    private val upstream: Flow<Preferences>
    private val store: GeneralDataStore

    constructor(upstream: Flow<Preferences>, store: GeneralDataStore) {
        this.upstream = upstream
        this.store = store
    }

    override suspend fun collect(collector: FlowCollector<Long>) {
        upstream.collect(Collector(collector, store))
    }

    private class Collector : FlowCollector<Preferences> {

        private val collector: FlowCollector<Long>
        private val store: GeneralDataStore

        constructor(collector: FlowCollector<Long>, store: GeneralDataStore) {
            this.collector = collector
            this.store = store
        }

        override suspend fun emit(value: Preferences) {
            // A missing key yields 0L, so an unset request time reads as zero.
            collector.emit(value[store.remoteContentRequestTimeKey] ?: 0L)
        }
    }
}
