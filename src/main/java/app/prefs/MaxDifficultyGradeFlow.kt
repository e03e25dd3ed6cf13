/*
 * Adapts upstream Preferences into a Flow<Int> of maxDifficultyGradeKey values; each collector
 * gets its own MaxDifficultyGradeCollector and its own upstream subscription.
 */
package app.prefs

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class MaxDifficultyGradeFlow(
    private val upstream: Flow<Preferences>, private val store: GeneralDataStore) :
    Flow<Int> {

    override suspend fun collect(collector: FlowCollector<Int>) {
        upstream.collect(MaxDifficultyGradeCollector(collector, store));
    }
}
