/*
 * Decides when a new session begins by timing how long the app stays in the background.
 * onActivityStopped stamps the time once the last started activity stops, unless that activity is
 * only being recreated for a configuration change. The next onActivityResumed measures the gap and
 * emits on sessionEvents on the first resume or when the gap exceeds sessionTimeoutMillis. It then
 * clears the stamp.
 */
package app.session

import android.app.Activity
import android.app.Application
import android.os.Bundle
import io.reactivex.rxjava3.subjects.PublishSubject
import java.lang.ref.WeakReference

class SessionTimeoutTracker(application: Application) : Application.ActivityLifecycleCallbacks {
    val sessionEvents = PublishSubject.create<Unit>()
    var startedCount = 0
    var lastStoppedAt: Long = 0
    var isFirstResume = true
    /**
     * Two seconds. A gap of exactly 2000 ms does not start a session, because the test is strictly
     * greater.
     */
    var sessionTimeoutMillis = 2 * 1000L

    init {
        application.registerActivityLifecycleCallbacks(this)
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
    override fun onActivityStarted(activity: Activity) {
        startedCount++
    }

    override fun onActivityResumed(activity: Activity) {
        WeakReference(activity)
        // A zero stamp means no background period was recorded, for example when switching between
        // activities, so the gap counts as 0 and cannot trigger.
        val timeSinceStopped = if (lastStoppedAt == 0L) 0L else System.currentTimeMillis() - lastStoppedAt

        // Emit session event if:
        // 1. App launched for first time
        // 2. Time since last background > timeout

        if (isFirstResume || timeSinceStopped > sessionTimeoutMillis) {
            // For example, a stop at 10000 ms followed by a resume at 13000 ms gives a 3000 ms
            // gap, which is more than 2000, so a session is emitted.
            sessionEvents.onNext(Unit)
        }

        isFirstResume = false
        // Clearing the stamp makes later resumes in the same foreground stretch measure 0 instead
        // of reusing the old gap.
        lastStoppedAt = 0L
    }

    override fun onActivityPaused(activity: Activity) {
    }

    override fun onActivityStopped(activity: Activity) {
        startedCount--

        if (startedCount == 0 && !activity.isChangingConfigurations) {
            lastStoppedAt = System.currentTimeMillis()
        }
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
    override fun onActivityDestroyed(activity: Activity) {}

}
