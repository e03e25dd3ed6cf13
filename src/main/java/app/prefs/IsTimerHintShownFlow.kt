/*
 * Turns each Preferences snapshot from the source flow into the Boolean stored under
 * isTimerHintShownKey.
 */
package app.prefs

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class IsTimerHintShownFlow(
    private val source: Flow<Preferences>,
    private val store: GeneralDataStore,
) : Flow<Boolean> {

    override suspend fun collect(collector: FlowCollector<Boolean>) {
        // An absent key emits false, so collectors never see null and get false until a value is
        // stored.
        source.collect { prefs ->
            collector.emit(prefs[store.isTimerHintShownKey] ?: false)
        }
    }

}
