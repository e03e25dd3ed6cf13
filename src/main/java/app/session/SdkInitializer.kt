/*
 * Starts the shared lifecycle trackers once and forwards their events into subjects that other
 * code subscribes to. Two guards apply: initialized stops repeat subscriptions, and
 * AppState.initialized stops a second pair of trackers being created.
 */
package app.session

import android.annotation.SuppressLint
import android.app.Application
import io.reactivex.rxjava3.subjects.BehaviorSubject
import java.util.concurrent.atomic.AtomicBoolean

object SdkInitializer {
    val initialized = AtomicBoolean(false)
    /**
     * As BehaviorSubjects, both replay their latest value, so a late subscriber still sees the
     * most recent session start and foreground state.
     */
    val sessionSource = BehaviorSubject.create<Unit>()
    val foregroundRelay = BehaviorSubject.create<Boolean>()

    @SuppressLint("CheckResult")
    fun init(application: Application) {
        if (initialized.getAndSet(true)) {
            return
        }
        if (!AppState.initialized.getAndSet(true)) {
            AppState.foregroundManager = ForegroundTracker(application)
            AppState.sessionTracker = SessionTimeoutTracker(application)
        }
        AppState.foregroundManager.foregroundSubject.subscribe { foregroundRelay.onNext(it) }
        AppState.sessionTracker.sessionEvents.subscribe { sessionSource.onNext(it) }
    }
}
