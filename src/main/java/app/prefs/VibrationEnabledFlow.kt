/*
 * Turns each upstream preferences snapshot into the vibration setting, emitting one Boolean per
 * snapshot.
 */
package app.prefs

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class VibrationEnabledFlow(
    private val upstream: Flow<Preferences>,
    private val store: GeneralDataStore,
): Flow<Boolean> {

    override suspend fun collect(collector: FlowCollector<Boolean>) {
        // A missing key counts as enabled, so vibration stays on until false is saved.
        upstream.collect { preferences ->
            collector.emit(preferences[store.isVibrationEnabledKey] ?: true)
        }
    }

}
