/*
 * Registers the injected visibility tracker with the application, so it receives activity
 * lifecycle callbacks from then on.
 */
package initializers

import android.app.Application
import com.jalralix.twins.utils.ActivityVisibilityTracker
import app.rules.Initializer
import javax.inject.Inject

class ActivityTrackerInitializer @Inject constructor(
    private val application: Application,
    private val activityTracker: ActivityVisibilityTracker
) : Initializer {

    override fun initialize() {
        application.registerActivityLifecycleCallbacks(activityTracker)
    }
}
