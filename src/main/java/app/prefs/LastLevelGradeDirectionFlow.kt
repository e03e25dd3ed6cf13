/*
 * Maps each Preferences snapshot from the source flow to the nullable Boolean under
 * lastLevelGradeDirectionKey.
 */
package app.prefs

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class LastLevelGradeDirectionFlow(
    private val source: Flow<Preferences>,
    private val store: GeneralDataStore,
) : Flow<Boolean?> {
    override suspend fun collect(collector: FlowCollector<Boolean?>) {
        // The type is nullable, so collectors can tell an unset key (null) apart from a stored
        // false.
        source.collect { prefs ->
            collector.emit(prefs[store.lastLevelGradeDirectionKey])
        }
    }
}
