/*
 * Holds the activity visibility tracker, the dialog counter and a pause-event flow. Because replay
 * is 1, a collector that subscribes late still receives the latest LaunchType.
 */
package app.dalrovel

import com.jalralix.twins.dialogs.DialogVisibilityCounter
import com.jalralix.twins.utils.ActivityVisibilityTracker
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import launch.LaunchType

class PauseDialogHelper @Inject constructor(
    val activityTracker: ActivityVisibilityTracker,
    val dialogObserver: DialogVisibilityCounter,
) {
    val pauseEvents = MutableSharedFlow<LaunchType>(replay = 1)
}
