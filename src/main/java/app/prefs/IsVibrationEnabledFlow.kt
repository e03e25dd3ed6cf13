/*
 * Turns each Preferences snapshot from the source flow into the Boolean stored under
 * isVibrationEnabledKey.
 */
package app.prefs

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class IsVibrationEnabledFlow(
    private val source: Flow<Preferences>,
    private val store: GeneralDataStore,
) : Flow<Boolean> {

    override suspend fun collect(collector: FlowCollector<Boolean>) {
        // Unlike the other Boolean flows here, an absent key yields true, so vibration reads as
        // enabled until false is stored.
        source.collect { preferences ->
            collector.emit(preferences[store.isVibrationEnabledKey] ?: true)
        }
    }

}
