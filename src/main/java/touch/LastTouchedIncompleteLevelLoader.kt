/*
 * Suspends until the last-touched-level flow over the observer's data store yields its first
 * value.
 */
package touch

import app.prefs.LastTouchedLevelFlow
import kotlinx.coroutines.flow.first

class LastTouchedIncompleteLevelLoader(
  private val observer: GameTouchObserver
) {
  suspend fun load() = observer.dataStore.let { store ->
    LastTouchedLevelFlow(store.dataStore.data, store).first()
  }
}
