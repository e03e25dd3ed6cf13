/*
 * Reads isSoundEnabledKey from each Preferences snapshot, so sound counts as enabled until false
 * is stored.
 */
package app.prefs

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class SoundEnabledPrefFlow(
	private val source: Flow<Preferences>, private val store: GeneralDataStore
) : Flow<Boolean> {
	override suspend fun collect(collector: FlowCollector<Boolean>) {
		source.collect { preferences ->
			val value = preferences[store.isSoundEnabledKey] ?: true
			// Nothing is deduplicated, so every upstream snapshot produces exactly one emission.
			collector.emit(value)
		}
	}
}
