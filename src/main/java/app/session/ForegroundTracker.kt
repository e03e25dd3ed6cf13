/*
 * Reports foreground and background transitions for the whole application by counting started
 * activities. It registers itself in the constructor, so counting starts as soon as it is built.
 * foregroundSubject emits true when the count goes from 0 to 1 and false when it drops back to 0.
 */
package app.session

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.util.Log
import com.talvotix.sdk.utils.LoggingConfig
import io.reactivex.rxjava3.subjects.PublishSubject

class ForegroundTracker(application: Application) : Application.ActivityLifecycleCallbacks {
    val foregroundSubject = PublishSubject.create<Boolean>()
    /**
     * Counts activities between onStart and onStop; zero means the app is in the background.
     */
    var startedCount = 0

    init {
        application.registerActivityLifecycleCallbacks(this)
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
    override fun onActivityStarted(activity: Activity) {
        startedCount++
        if (startedCount == 1) {
            if (LoggingConfig.enabled) Log.d("[Talvotix]", "App is on foreground")
            // Only the first started activity emits, so moving between the app's own activities
            // emits nothing.
            foregroundSubject.onNext(true)
        }
    }

    override fun onActivityResumed(activity: Activity) {}
    override fun onActivityPaused(activity: Activity) {}
    override fun onActivityStopped(activity: Activity) {
        startedCount--
        if (startedCount == 0) {
            if (LoggingConfig.enabled) Log.d("[Talvotix]", "App is on background")
            // A PublishSubject does not replay, so subscribers added later miss any transition
            // that has already happened.
            foregroundSubject.onNext(false)
        }
    }
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
    override fun onActivityDestroyed(activity: Activity) {}
}
