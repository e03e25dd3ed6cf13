package app.prefs

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import androidx.datastore.preferences.core.Preferences

/**
 * Maps a [Flow] of [Preferences] to the set of used themes, or an empty set if none is stored.
 */
internal class UsedThemesFlow(
    private val source: Flow<Preferences>,
    private val store: GeneralDataStore
) :
    Flow<Set<String>> {
    override suspend fun collect(collector: FlowCollector<Set<String>>) {
        // Emits once per source emission; an absent key yields an empty set, never null.
        source.collect { preferences ->
            collector.emit(preferences[store.usedThemesKey] ?: mutableSetOf())
        }
    }
}
