/*
 * Streams the stored wins-in-a-row count as an Int by passing each upstream Preferences snapshot
 * through a private collector. Each collect starts its own upstream collection.
 */
package app.prefs

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class WinsInARowFlow(
  private val upstream: Flow<Preferences>,
  private val store: GeneralDataStore,
) : Flow<Int> {
  override suspend fun collect(collector: FlowCollector<Int>) {
    upstream.collect(WinsInARowCollector(collector, store))
  }

  private class WinsInARowCollector(
    private val upstream: FlowCollector<Int>,
    private val store: GeneralDataStore,
  ) : FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
      // A missing key emits 0, so a count that was never stored reads as zero wins.
      val data = value[store.winsInARowKey] ?: 0
      upstream.emit(data)
    }
  }
}
