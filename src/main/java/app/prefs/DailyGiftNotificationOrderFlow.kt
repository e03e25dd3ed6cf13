/*
 * Turns each Preferences snapshot from the upstream flow into the stored daily gift notification
 * order, emitting one Int per snapshot in upstream order. Collecting this flow collects upstream
 * once, and a private collector reads the key from the store on every emit.
 */
package app.prefs

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class DailyGiftNotificationOrderFlow(
    private val upstream: Flow<@JvmSuppressWildcards Preferences>,
    private val store: GeneralDataStore
) : Flow<Int> {
    @InternalCoroutinesApi
    override suspend fun collect(collector: FlowCollector<Int>) {
        upstream.collect(DailyGiftNotificationOrderCollector(collector, store))
    }

    private class DailyGiftNotificationOrderCollector(
        private val downstream: FlowCollector<Int>,
        private val store: GeneralDataStore
    ) : FlowCollector<Preferences> {
        override suspend fun emit(value: Preferences) {
            // When the key is absent, 1 is emitted, so downstream never sees null.
            downstream.emit(value[store.dailyGiftNotificationOrderKey] ?: 1)
        }
    }
}
