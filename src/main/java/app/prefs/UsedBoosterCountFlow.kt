/*
 * Maps preference snapshots to the Int stored under a caller-supplied key. A wrapping collector
 * turns each upstream snapshot into exactly one emitted count.
 */
package app.prefs

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class UsedBoosterCountFlow(
    private val upstream: Flow<Preferences>,
    private val key: Preferences.Key<Int>,
) : Flow<Int> {
    override suspend fun collect(collector: FlowCollector<Int>) {
        upstream.collect(UsedBoosterCountCollector(collector, key))
    }

    private class UsedBoosterCountCollector(
        private val collector: FlowCollector<Int>,
        private val key: Preferences.Key<Int>,
    ) : FlowCollector<Preferences> {
        override suspend fun emit(value: Preferences) {
            // An absent entry is emitted as 0 instead of being skipped, so downstream always
            // receives a number.
            val count = value[key] ?: 0
            collector.emit(count)
        }
    }
}
