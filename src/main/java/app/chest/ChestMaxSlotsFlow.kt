/*
 * Turns a stream of preferences snapshots into the stored maximum chest slot count, or 0 when the
 * key is unset.
 */
package app.chest

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ChestMaxSlotsFlow(private val source: Flow<Preferences>, private val store: ChestDataStore) : Flow<Int> {

    override suspend fun collect(collector: FlowCollector<Int>) {
        source.collect(ChestMaxSlotsCollector(collector, store))
    }

    class ChestMaxSlotsCollector(
        private val downstream: FlowCollector<Int>,
        private val store: ChestDataStore
    ) : FlowCollector<Preferences> {

        override suspend fun emit(value: Preferences) {
            // Emits once per snapshot, even when only another key changed, so the same count may
            // repeat downstream.
            downstream.emit(value[store.chestMaxSlotsKey] ?: 0)
        }
    }
}
