/*
 * Turns a stream of Preferences snapshots into a stream of Int counts read under a caller-supplied
 * key. Each collect starts its own upstream collection through a private collector.
 */
package app.prefs

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class BoosterCountFlow(
  private val upstream: Flow<Preferences>,
  private val key: Preferences.Key<Int>,
  private val defaultValue: Int,
) : Flow<Int> {
  override suspend fun collect(collector: FlowCollector<Int>) {
    upstream.collect(BoosterCountCollector(collector, key, defaultValue))
  }

  private class BoosterCountCollector(
    private val upstream: FlowCollector<Int>,
    private val key: Preferences.Key<Int>,
    private val defaultValue: Int,
  ) : FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
      // An absent key emits defaultValue, so with defaultValue 3 a never-written count arrives as
      // 3.
      val data = value[key] ?: defaultValue
      upstream.emit(data)
    }
  }
}
