/*
 * Maps each Preferences snapshot from the source flow to the Int stored under
 * lastPlayedLevelIndexKey.
 */
package app.prefs

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class LastPlayedLevelIndexFlow(
    private val source: Flow<Preferences>,
    private val store: GeneralDataStore,
) : Flow<Int?> {
    override suspend fun collect(collector: FlowCollector<Int?>) {
        // Emits null while nothing is stored, so a real index of 0 stays distinct from "unset".
        source.collect { prefs ->
            collector.emit(prefs[store.lastPlayedLevelIndexKey])
        }
    }
}
