/*
 * Turns each Preferences snapshot from the source into the stored data store version, and uses 1
 * when no version is saved.
 */
package app.prefs

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class DataStoreVersionFlow(
	private val source: Flow<Preferences>, private val store: GeneralDataStore
) : Flow<Int> {
	override suspend fun collect(collector: FlowCollector<Int>) {
		source.collect { preferences ->
			val value = preferences[store.dataStoreVersionKey] ?: 1
			// Emits once per upstream snapshot, even when the version has not changed.
			collector.emit(value)
		}
	}
}
