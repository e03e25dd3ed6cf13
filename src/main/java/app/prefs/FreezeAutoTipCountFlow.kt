/*
 * Turns each Preferences snapshot from the source into the remaining freeze auto tip count, and
 * uses the constructor's default when the key is unset.
 */
package app.prefs

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class FreezeAutoTipCountFlow(
	private val source: Flow<Preferences>,
	private val store: GeneralDataStore,
	private val defaultValue: Int
) : Flow<Int> {
	override suspend fun collect(collector: FlowCollector<Int>) {
		source.collect { preferences ->
			val value = preferences[store.freezeAutoTipRemainingKey] ?: defaultValue

			// Emits once per snapshot, so repeated counts are not filtered out.
			collector.emit(value)
		}
	}
}
