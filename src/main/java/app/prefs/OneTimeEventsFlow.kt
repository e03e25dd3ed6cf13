/*
 * Maps each preferences snapshot from the upstream flow to the stored one-time event set, emitting
 * an empty set when the key is absent.
 */
package app.prefs

import androidx.datastore.preferences.core.Preferences

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class OneTimeEventsFlow(val upstream: Flow<Preferences>, val store: GeneralDataStore) :
    Flow<Set<String>> {

    override suspend fun collect(collector: FlowCollector<Set<String>>) {

        upstream.collect {
            val prefs: Preferences = it
            val events = prefs[store.oneTimeEventsKey] ?: setOf()

            collector.emit(events)
        }
    }
}
