package app.dalrovel

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.distinctUntilChanged
import launch.LaunchType

class PauseDialogInit(
    private val helper: PauseDialogHelper
) {
    /**
     * Emits HOT_LAUNCH when the activity stops being started while no dialog is visible. Repeated
     * equal states are dropped first.
     */
    suspend fun collectPauses() {
        helper.activityTracker.isStarted
            .distinctUntilChanged()
            .collect(
                FilteredCollector(
                    ActiveStateFilter(
                        FlowCollector { helper.pauseEvents.tryEmit(LaunchType.HOT_LAUNCH) },
                        helper
                    )
                )
            )
    }
}
