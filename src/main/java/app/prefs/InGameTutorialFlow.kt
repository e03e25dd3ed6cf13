/*
 * Shows, for one TutorialType, whether its shown flag is set. It emits a Boolean for every
 * Preferences snapshot the upstream flow delivers.
 */
package app.prefs

import androidx.datastore.preferences.core.Preferences
import com.jalralix.twins.tutorial.TutorialType
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class InGameTutorialFlow(
  private val upstream: Flow<Preferences>,
  private val store: GeneralDataStore,
  private val tutorial: TutorialType,
) : Flow<Boolean> {
  override suspend fun collect(collector: FlowCollector<Boolean>) {
    upstream.collect(InGameTutorialCollector(collector, store, tutorial))
  }

  private class InGameTutorialCollector(
    private val upstream: FlowCollector<Boolean>,
    private val store: GeneralDataStore,
    private val tutorial: TutorialType,
  ) : FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
      // The key is built by store from this tutorial, so each TutorialType reads its own flag. A
      // flag that was never written reads as false.
      val data = value[store.inGameTutorShownKey(tutorial)] ?: false
      upstream.emit(data)
    }
  }
}
