/*
 * Maps each Preferences snapshot from the source flow to the Long stored under the store's
 * gdprAcceptDateKey.
 */
package app.prefs

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class GdprAcceptDateFlow(
    private val source: Flow<Preferences>,
    private val store: GeneralDataStore,
) : Flow<Long?> {
    override suspend fun collect(collector: FlowCollector<Long?>) {
        // Emits once per upstream snapshot, and emits null while the key is unset.
        source.collect { prefs ->
            collector.emit(prefs[store.gdprAcceptDateKey])
        }
    }
}
