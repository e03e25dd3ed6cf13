/*
 * Reports the tutorNotFinishedLocal15WasShownKey flag as a Boolean stream, emitting once per
 * upstream Preferences snapshot through a private collector.
 */
package app.prefs

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class Local15TutorialFlow(
  private val upstream: Flow<Preferences>,
  private val store: GeneralDataStore,
) : Flow<Boolean> {
  override suspend fun collect(collector: FlowCollector<Boolean>) {
    upstream.collect(Local15TutorialCollector(collector, store))
  }

  private class Local15TutorialCollector(
    private val upstream: FlowCollector<Boolean>,
    private val store: GeneralDataStore,
  ) : FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
      // An absent key means the flag was never saved, so false is emitted instead of null.
      val data = value[store.tutorNotFinishedLocal15WasShownKey] ?: false
      upstream.emit(data)
    }
  }
}
