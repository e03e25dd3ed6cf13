/*
 * Exposes the remaining wand auto tip count as a flow, emitting one value for each preferences
 * snapshot the source emits.
 */
package app.prefs

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class WandAutoTipCountFlow(
    private val source: Flow<Preferences>,
    private val store: GeneralDataStore,
    private val defaultCount: Int
) : Flow<Int> {
    override suspend fun collect(collector: FlowCollector<Int>) {
        // Emits defaultCount whenever the key is absent from a snapshot.
        source.collect { preferences ->
            collector.emit(
                preferences[store.wandAutoTipRemainingKey] ?: defaultCount
            )
        }
    }
}
