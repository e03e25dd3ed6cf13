/*
 * Maps each Preferences snapshot from ShuffleRuleFlow to the shuffleRuleKey Int and forwards it
 * downstream.
 */
package com.jalralix.twins.debug

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

internal class ShuffleRuleCollector(
    private val collector: FlowCollector<Int>,
    private val store: DebugDataStore,
) : FlowCollector<Preferences> {
    override suspend fun emit(preferences: Preferences) {
        // An unset key reads as -1.
        val shuffleRule = preferences[store.shuffleRuleKey] ?: -1
        collector.emit(shuffleRule)
    }
}
