/*
 * Exposes the shuffle rule as a cold Flow<Int>: each collect subscribes to the preferences source
 * through ShuffleRuleCollector.
 */
package com.jalralix.twins.debug

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class ShuffleRuleFlow(
    private val source: Flow<Preferences>,
    private val store: DebugDataStore,
) : Flow<Int> {
    override suspend fun collect(collector: FlowCollector<Int>) {
        source.collect(ShuffleRuleCollector(collector, store))
    }
}
