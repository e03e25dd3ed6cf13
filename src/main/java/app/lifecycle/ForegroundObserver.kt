/*
 * Counts started activities to track when the app as a whole enters or leaves the foreground, then
 * publishes true or false on foregroundEvents and mirrors the value in foreground. Android starts
 * the next activity before it stops the previous one, so when the user moves between activities
 * the count stays above zero and no event fires.
 */
package app.lifecycle

import android.app.Activity
import android.app.Application
import android.os.Bundle
import io.reactivex.rxjava3.subjects.PublishSubject
import timber.log.Timber

class ForegroundObserver(app: Application) : Application.ActivityLifecycleCallbacks {
    private var startedCount: Int = 0
    /**
     * PublishSubject keeps no last value, so a subscriber gets only the changes that happen after
     * it subscribes.
     */
    val foregroundEvents = PublishSubject.create<Boolean>()
    var foreground = false

    init {
        app.registerActivityLifecycleCallbacks(this)
    }

    override fun onActivityPaused(act: Activity) {}
    override fun onActivityStarted(act: Activity) {
        startedCount++

        if (startedCount == 1) {
            Timber.d("App is on foreground")
            foreground = true
            foregroundEvents.onNext(true);
        }
    }

    override fun onActivityDestroyed(act: Activity) {}
    override fun onActivitySaveInstanceState(act: Activity, bundle: Bundle) {}
    override fun onActivityStopped(act: Activity) {
        // An event fires only when the count drops from one to zero.
        startedCount--

        if (startedCount == 0) {
            Timber.d("App is on background")
            foreground = false
            foregroundEvents.onNext(false);
        }
    }

    override fun onActivityCreated(act: Activity, bundle: Bundle?) {}
    override fun onActivityResumed(act: Activity) {}
}
