/*
 * Turns a Preferences flow into a flow of the stored splash hint index, emitting once for each
 * upstream snapshot.
 */
package app.prefs

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import androidx.datastore.preferences.core.Preferences

/**
 * 下一个 Splash Hint 的索引
 */
class NextSplashHintIndexFlow(private val upstream: Flow<Preferences>,private val store:GeneralDataStore) :  Flow<Int>{

    override suspend fun collect(collector: FlowCollector<Int>) = upstream.collect {
        // A missing key emits 0, so an unset store starts at index 0.
        collector.emit(it[store.splashHintIndexKey]?:0)
    }


}
