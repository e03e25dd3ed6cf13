/*
 * Maps each Preferences snapshot to the value stored under loosesInARowKey and forwards it
 * downstream, sending 0 when the key is absent.
 */
package app.prefs

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

class LoosesInARowCollector(private val downstream: FlowCollector<Int>, private val store: GeneralDataStore)
    : FlowCollector<Preferences>{

    @Override
    override suspend fun emit(preferences: Preferences) {
        downstream.emit(preferences[store.loosesInARowKey] ?: 0);
    }
}
