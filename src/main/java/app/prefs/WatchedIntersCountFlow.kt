/*
 * Maps each preference snapshot to the stored count of watched inters, through an adapter
 * collector reading one key.
 */
package app.prefs

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class WatchedIntersCountFlow(
    private val upstream: Flow<Preferences>,
    private val store: GeneralDataStore,
) : Flow<Int> {
    override suspend fun collect(collector: FlowCollector<Int>) {
        upstream.collect(WatchedIntersCountCollector(collector, store))
    }

    class WatchedIntersCountCollector(
        private val collector: FlowCollector<Int>,
        private val store: GeneralDataStore,
    ) : FlowCollector<Preferences> {
        override suspend fun emit(value: Preferences) {
            // An absent key counts as 0; each upstream snapshot emits a value, repeated counts
            // included.
            val count = value[store.watchedIntersKey] ?: 0
            collector.emit(count)
        }
    }
}
