/*
 * Turns a Preferences flow into a flow of the stored next tip booster name, emitting once for each
 * upstream snapshot.
 */
package app.prefs

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import androidx.datastore.preferences.core.Preferences

/**
 * 下次提示道具
 */
class NextTimeTipBoosterFlow(private val upstream: Flow<Preferences>,private val store:GeneralDataStore) : Flow<String>{
    override suspend fun collect(collector: FlowCollector<String>) = upstream.collect{
        // When the key is unset, "wand" is emitted as the default.
        collector.emit(it[store.nextTimeTipBoosterKey]?: "wand")
    }
}
