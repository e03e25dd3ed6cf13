/*
 * Maps each preferences snapshot from the upstream flow to the stored remote content etag,
 * emitting an empty string when none is stored.
 */
package app.prefs

import androidx.datastore.preferences.core.Preferences

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class RemoteContentEtagFlow(val upstream: Flow<Preferences>, val store: GeneralDataStore) : Flow<String>{

    override suspend fun collect(collector: FlowCollector<String>) {
        upstream.collect {
            val prefs: Preferences = it
            val etag = prefs[store.remoteContentEtagKey] ?: ""
            collector.emit(etag)
        }
    }
}
