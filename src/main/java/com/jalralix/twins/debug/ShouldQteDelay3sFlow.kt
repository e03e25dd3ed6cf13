/*
 * Exposes the qteDelay3s setting as a cold Flow<Boolean>: each collect subscribes to the
 * preferences source and wraps the downstream collector in ShouldQteDelay3sCollector.
 */
package com.jalralix.twins.debug

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class ShouldQteDelay3sFlow(
    private val source: Flow<Preferences>,
    private val store: DebugDataStore,
) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        source.collect(ShouldQteDelay3sCollector(collector, store))
    }
}
