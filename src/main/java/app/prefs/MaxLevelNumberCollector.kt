/*
 * Reads maxLevelNumberKey from each Preferences snapshot and emits it downstream; a missing key
 * yields 0, and equal values are emitted again.
 */
package app.prefs

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

class MaxLevelNumberCollector(private val downstream: FlowCollector<Int>, private val store: GeneralDataStore)
    : FlowCollector<Preferences>{

    @Override
    override suspend fun emit(preferences: Preferences) {
        downstream.emit(preferences[store.maxLevelNumberKey] ?: 0);
    }
}
