/*
 * Maps each preferences snapshot from upstream to the stored last daily spins refill value, so
 * collectors get one value per snapshot.
 */
package app.prefs

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class LastSpinsRefillDateFlow(
    private val upstream: Flow<Preferences>,
    private val store: GeneralDataStore,
): Flow<Long?> {

    override suspend fun collect(collector: FlowCollector<Long?>) {
        // A missing key is passed on as null rather than skipped.
        upstream.collect { preferences ->
            collector.emit(preferences[store.lastSpinsDailyRefillDateKey])
        }
    }

}
