/*
 * Turns each Preferences snapshot from the source into the sound setting, and treats a missing key
 * as enabled.
 */
package app.prefs

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class SoundEnabledFlow(
	private val source: Flow<Preferences>, private val store: GeneralDataStore
) : Flow<Boolean> {
	override suspend fun collect(collector: FlowCollector<Boolean>) {
		source.collect { preferences ->
			val value = preferences[store.isSoundEnabledKey] ?: true
			// Emits once per snapshot, repeated values included.
			collector.emit(value)
		}
	}
}
