package app.lifecycle

import android.app.Activity
import android.app.Application
import android.os.Bundle
import fl.b_2

/**
 * Started and stopped calls pair up per activity, so the count tracks visible activities. Moving
 * between two activities keeps it above zero and emits nothing.
 */
class ForegroundObserver(app: Application) : Application.ActivityLifecycleCallbacks {
    private var startedCount: Int = 0
    val foregroundEvents = b_2<Boolean>()
    var foreground = false

    init {
        app.registerActivityLifecycleCallbacks(this)
    }

    override fun onActivityPaused(act: Activity) {}
    override fun onActivityStarted(act: Activity) {
        startedCount++

        if (startedCount == 1) {
            rn.a_2.a.a("App is on foreground")
            foreground = true
            foregroundEvents.onNext(true);
        }
    }

    override fun onActivityDestroyed(act: Activity) {}
    override fun onActivitySaveInstanceState(act: Activity, bundle: Bundle) {}
    override fun onActivityStopped(act: Activity) {
        startedCount--

        if (startedCount == 0) {
            rn.a_2.a.a("App is on background")
            foreground = false
            foregroundEvents.onNext(false);
        }
    }

    override fun onActivityCreated(act: Activity, bundle: Bundle?) {}
    override fun onActivityResumed(act: Activity) {}
}
