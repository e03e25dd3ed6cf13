package app.dalrovel

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.filter
import launch.LaunchType

class PauseDialogInit(
    private val helper: PauseDialogHelper
) {
    /**
     * Emits HOT_LAUNCH when the activity stops being started while no dialog is visible. Repeated
     * equal states are dropped by the state flow itself.
     */
    suspend fun collectPauses() {
        helper.activityTracker.isStarted
            .filter { started -> !started }
            .collect(
                ActiveStateFilter(
                    FlowCollector { helper.pauseEvents.tryEmit(LaunchType.HOT_LAUNCH) },
                    helper
                )
            )
    }
}
