/*
 * Turns a stream of preferences snapshots into the stored chest step level, defaulting to 0 when
 * the key is absent.
 */
package app.chest

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class LevelChestStepFlow(private val source: Flow<Preferences>, private val store: ChestDataStore) : Flow<Int> {

    override suspend fun collect(collector: FlowCollector<Int>) {
        // A fresh LevelChestStepCollector wraps each caller and forwards one Int for every
        // snapshot the source emits.
        source.collect(LevelChestStepCollector(collector, store))
    }

    class LevelChestStepCollector(
        private val downstream: FlowCollector<Int>,
        private val store: ChestDataStore
    ) : FlowCollector<Preferences> {

        override suspend fun emit(value: Preferences) {
            downstream.emit(value[store.levelChestStepKey] ?: 0)
        }
    }
}
