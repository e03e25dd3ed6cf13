/*
 * Emits on resumeEvents at the first resume, and again whenever an activity resumes after the app
 * has had no started activity for longer than sessionTimeoutMillis.
 */
package app.lifecycle

import android.app.Activity
import android.app.Application
import android.os.Bundle
import io.reactivex.rxjava3.subjects.PublishSubject
import java.lang.ref.WeakReference

class SessionResumeTracker(app: Application) : Application.ActivityLifecycleCallbacks {
    private var startedCount: Int = 0
    private var firstResume = true
    private var backgroundedAt = 0L

    val resumeEvents = PublishSubject.create<Unit>()
    var sessionTimeoutMillis = 2000L

    init {
        app.registerActivityLifecycleCallbacks(this)
    }

    override fun onActivityPaused(act: Activity) {}
    override fun onActivityStarted(act: Activity) {
        startedCount++
    }

    override fun onActivityDestroyed(act: Activity) {}
    override fun onActivitySaveInstanceState(act: Activity, bundle: Bundle) {}
    override fun onActivityStopped(act: Activity) {
        startedCount--

        if (startedCount == 0) {
            // don't record if rotating
            if (!act.isChangingConfigurations) {
                // The time is recorded only when the last activity really leaves. A rotation does
                // not start the background timer.
                backgroundedAt = System.currentTimeMillis();
            }
        }
    }

    override fun onActivityCreated(act: Activity, bundle: Bundle?) {}
    override fun onActivityResumed(act: Activity) {
        val ref = WeakReference(act)

        // A value of zero means no background stop was recorded, so elapsed is 0. For example,
        // with the 2000 ms default, a return after 5000 ms emits, and a return after 1500 ms does
        // not.
        val old24hp = if (backgroundedAt == 0L) 0L else (System.currentTimeMillis() - backgroundedAt)

        if (firstResume || old24hp > sessionTimeoutMillis) resumeEvents.onNext(Unit)

        firstResume = false

        // Reset so that later resumes in the same visible session measure 0 and emit nothing.
        backgroundedAt = 0L
    }
}
