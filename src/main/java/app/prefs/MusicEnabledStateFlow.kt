/*
 * Emits the music enabled flag for each upstream Preferences snapshot. It reads the same key with
 * the same default as MusicEnabledFlow, so both flows give equal values for the same input.
 */
package app.prefs

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class MusicEnabledStateFlow(
    private val upstream: Flow<@JvmSuppressWildcards Preferences>,
    private val store: GeneralDataStore
) : Flow<Boolean> {

    @InternalCoroutinesApi
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        upstream.collect(MusicEnabledStateCollector(collector, store))
    }

    private class MusicEnabledStateCollector(
        private val downstream: FlowCollector<Boolean>,
        private val store: GeneralDataStore
    ) : FlowCollector<Preferences> {
        override suspend fun emit(value: Preferences) {
            // When the key is absent, true is emitted, matching the default in MusicEnabledFlow.
            downstream.emit(value[store.isMusicEnabledKey] ?: true)
        }
    }

}
