/*
 * Maps each Preferences snapshot from ShouldQteDelay3sFlow to the qteDelay3sKey Boolean and
 * forwards it downstream.
 */
package com.jalralix.twins.debug

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

internal class ShouldQteDelay3sCollector(
    private val collector: FlowCollector<Boolean>,
    private val store: DebugDataStore,
) : FlowCollector<Preferences> {

    override suspend fun emit(preferences: Preferences) {
        // An unset key reads as false, so a fresh store emits false.
        val shouldQteDelay3s = preferences[store.qteDelay3sKey] ?: false
        collector.emit(shouldQteDelay3s)
    }
}
