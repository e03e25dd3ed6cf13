/*
 * Singleton exposing the data store alongside an in-memory last-touched level id and touch flag.
 */
package touch

import app.prefs.GeneralDataStore
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class GameTouchObserver @Inject constructor(
  val dataStore: GeneralDataStore
) {
  var lastTouchedLevelId: String? = null
  var hasTouched: Boolean = false
}
