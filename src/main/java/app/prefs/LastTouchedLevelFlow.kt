/*
 * Maps each preferences snapshot from upstream to the stored last touched incomplete level, so
 * collectors get one value per snapshot.
 */
package app.prefs

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class LastTouchedLevelFlow(
    private val upstream: Flow<Preferences>,
    private val store: GeneralDataStore,
): Flow<String?> {

    override suspend fun collect(collector: FlowCollector<String?>) {
        // A missing key is passed on as null rather than skipped.
        upstream.collect { preferences ->
            collector.emit(preferences[store.lastTouchedIncompleteLevelKey])
        }
    }

}
