/*
 * Maps each preference snapshot to the last stored date for one daily time slot; the slot picks
 * which key the adapter collector reads, so one instance tracks a single slot.
 */
package app.prefs

import androidx.datastore.preferences.core.Preferences
import app.notifications.daily.DailyTimeSlot
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class DailyLocalLastDateFlow(
    private val upstream: Flow<Preferences>,
    private val store: GeneralDataStore,
    private val key: DailyTimeSlot,
) : Flow<Long> {
    override suspend fun collect(collector: FlowCollector<Long>) {
        upstream.collect(DailyLocalLastDateCollector(collector, store, key))
    }

    class DailyLocalLastDateCollector(
        private val collector: FlowCollector<Long>,
        private val store: GeneralDataStore,
        private val key: DailyTimeSlot,
    ) : FlowCollector<Preferences> {
        override suspend fun emit(value: Preferences) {
            // An absent key yields 0L, so a slot that was never recorded emits 0.
            val lastDate = value[store.dailyLocalTimeKey(key)] ?: 0L
            collector.emit(lastDate)
        }
    }
}
