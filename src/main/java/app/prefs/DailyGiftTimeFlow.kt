/*
 * Turns each Preferences snapshot from the upstream flow into the stored daily gift time as a
 * Long. A private collector forwards one value per snapshot, in upstream order.
 */
package app.prefs

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class DailyGiftTimeFlow(
    private val upstream: Flow<@JvmSuppressWildcards Preferences>,
    private val store: GeneralDataStore
) : Flow<Long> {

    @InternalCoroutinesApi
    override suspend fun collect(collector: FlowCollector<Long>) {
        upstream.collect(DailyGiftTimeCollector(collector, store))
    }

    private class DailyGiftTimeCollector(
        private val downstream: FlowCollector<Long>,
        private val store: GeneralDataStore
    ) : FlowCollector<Preferences> {
        override suspend fun emit(value: Preferences) {
            // When the key is absent, 0L is emitted, so downstream reads 0 until a time is saved.
            downstream.emit(value[store.dailyGiftTimeKey] ?: 0L)
        }
    }
}
