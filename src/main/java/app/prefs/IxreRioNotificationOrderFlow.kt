package app.prefs

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Emits one order value per upstream snapshot and does no deduplication, so equal values can
 * repeat.
 */
class IxreRioNotificationOrderFlow(
    private val upstream: Flow<@JvmSuppressWildcards Preferences>,
    private val store: GeneralDataStore
) : Flow<Int> {
    @InternalCoroutinesApi
    override suspend fun collect(collector: FlowCollector<Int>) {
        upstream.collect(IxreRioNotificationOrderCollector(collector, store))
    }

    private class IxreRioNotificationOrderCollector(
        private val downstream: FlowCollector<Int>,
        private val store: GeneralDataStore
    ) : FlowCollector<Preferences> {
        override suspend fun emit(value: Preferences) {
            // An absent key reads as 1, so counting starts at 1, not 0.
            downstream.emit(value[store.ixreRioNotificationOrderKey] ?: 1)
        }
    }
}
