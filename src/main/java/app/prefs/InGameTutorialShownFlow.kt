/*
 * Reports whether the in-game tutorial for one step has been shown, checked again on every
 * Preferences snapshot from upstream. The step is fixed when the flow is built and passed to the
 * collector, which asks the store for that step's key on each emit.
 */
package app.prefs

import androidx.datastore.preferences.core.Preferences
import com.jalralix.twins.tutorial.TutorialType
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class InGameTutorialShownFlow(
    private val upstream: Flow<@JvmSuppressWildcards Preferences>,
    private val store: GeneralDataStore,
    private val tutorialStep: TutorialType,
) : Flow<Boolean> {

    @InternalCoroutinesApi
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        upstream.collect(CompleteLevelsCollector(collector, store, tutorialStep))
    }

    private class CompleteLevelsCollector(
        private val downstream: FlowCollector<Boolean>,
        private val store: GeneralDataStore,
        private val tutorialStep: TutorialType,
    ) : FlowCollector<Preferences> {
        override suspend fun emit(value: Preferences) {
            // When the key is absent, false is emitted, so a step without a stored flag counts as
            // not shown.
            downstream.emit(value[store.inGameTutorShownKey(tutorialStep)] ?: false)
        }
    }

}
