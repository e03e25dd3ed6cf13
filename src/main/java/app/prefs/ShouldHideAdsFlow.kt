/*
 * Maps each preference snapshot to whether ads should be hidden, through an adapter collector that
 * reads one boolean key.
 */
package app.prefs

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ShouldHideAdsFlow(
    private val upstream: Flow<Preferences>,
    private val store: GeneralDataStore,
) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        upstream.collect(ShouldHideAdsCollector(collector, store))
    }

    class ShouldHideAdsCollector(
        private val collector: FlowCollector<Boolean>,
        private val store: GeneralDataStore,
    ) : FlowCollector<Preferences> {
        override suspend fun emit(value: Preferences) {
            // An absent key gives false, so ads stay shown until the flag is written; every
            // snapshot emits, even when unchanged.
            val shouldHide = value[store.shouldHideAdsKey] ?: false
            collector.emit(shouldHide)
        }
    }
}
