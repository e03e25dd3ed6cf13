/*
 * Maps each Preferences snapshot from the upstream flow to the stored exit time, re-emitting one
 * Long? per snapshot through a private collector.
 */
package app.prefs

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class AppExitTimeFlow(
  private val upstream: Flow<Preferences>,
  private val store: GeneralDataStore,
) : Flow<Long?> {
  override suspend fun collect(collector: FlowCollector<Long?>) {
    upstream.collect(AppExitTimeCollector(collector, store))
  }

  private class AppExitTimeCollector(
    private val upstream: FlowCollector<Long?>,
    private val store: GeneralDataStore,
  ) : FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
      // A missing key yields null, which is passed on as is instead of being given a default.
      val data = value[store.appExitTimeKey]
      upstream.emit(data)
    }
  }
}
