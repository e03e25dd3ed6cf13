/*
 * Exposes loosesInARowKey as a Flow<Int>; each collect call starts a fresh upstream collection
 * wrapped in its own LoosesInARowCollector.
 */
package app.prefs

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class LoosesInARowFlow(private val upstream: Flow<Preferences>, private val store: GeneralDataStore) : Flow<Int> {

    override suspend fun collect(collector: FlowCollector<Int>) {
        upstream.collect(LoosesInARowCollector(collector, store));
    }

}
