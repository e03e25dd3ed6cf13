/*
 * Maps each preference snapshot from the upstream flow to a season count, via an adapter collector
 * that reads one key per snapshot.
 */
package app.prefs

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ActualSeasonsCountFlow(
    private val upstream: Flow<Preferences>,
    private val store: GeneralDataStore,
) : Flow<Int> {
    override suspend fun collect(collector: FlowCollector<Int>) {
        upstream.collect(ActualSeasonsCountCollector(collector, store))
    }

    class ActualSeasonsCountCollector(
        private val collector: FlowCollector<Int>,
        private val store: GeneralDataStore,
    ) : FlowCollector<Preferences> {
        override suspend fun emit(value: Preferences) {
            val seasons = value[store.actualSeasonsCountKey] ?: 0
            // Emits once per upstream snapshot, even when the count is unchanged; an absent key
            // gives 0.
            collector.emit(seasons)
        }
    }
}
