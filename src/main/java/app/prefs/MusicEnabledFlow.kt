/*
 * Maps every Preferences snapshot from upstream to whether music is enabled. A private collector
 * passes one Boolean downstream per snapshot, in upstream order.
 */
package app.prefs

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class MusicEnabledFlow(
    private val upstream: Flow<@JvmSuppressWildcards Preferences>,
    private val store: GeneralDataStore
) : Flow<Boolean> {

    @InternalCoroutinesApi
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        upstream.collect(MusicEnabledCollector(collector, store))
    }

    private class MusicEnabledCollector(
        private val downstream: FlowCollector<Boolean>,
        private val store: GeneralDataStore
    ) : FlowCollector<Preferences> {
        override suspend fun emit(value: Preferences) {
            // Music counts as enabled by default, so a snapshot without the key emits true rather
            // than false.
            downstream.emit(value[store.isMusicEnabledKey] ?: true)
        }
    }
}
