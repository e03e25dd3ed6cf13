/*
 * Adapts a Preferences flow into a Flow<Int> of maxLevelNumberKey values by collecting upstream
 * through a new MaxLevelNumberCollector per collect call.
 */
package app.prefs

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class MaxLevelNumberFlow(
    private val upstream: Flow<Preferences>, private val store: GeneralDataStore) :
    Flow<Int> {

    override suspend fun collect(collector: FlowCollector<Int>) {
        upstream.collect(MaxLevelNumberCollector(collector, store));
    }
}
