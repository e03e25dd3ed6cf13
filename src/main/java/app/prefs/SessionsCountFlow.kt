/*
 * Turns a stream of preference snapshots into a stream of session counts. Each snapshot passes
 * through a wrapping collector that reads the store's session count key and emits one count.
 */
package app.prefs

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class SessionsCountFlow(
    private val upstream: Flow<Preferences>,
    private val store: GeneralDataStore,
) : Flow<Int> {
    override suspend fun collect(collector: FlowCollector<Int>) {
        upstream.collect(SessionsCountCollector(collector, store))
    }

    private class SessionsCountCollector(
        private val collector: FlowCollector<Int>,
        private val store: GeneralDataStore,
    ) : FlowCollector<Preferences> {
        override suspend fun emit(value: Preferences) {
            // A missing key reads as 0, so a fresh store emits 0 rather than skipping the
            // snapshot.
            val count = value[store.sessionCountKey] ?: 0
            collector.emit(count)
        }
    }
}
