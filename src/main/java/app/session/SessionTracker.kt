/*
 * Counts sessions in shared preferences by pairing session starts from SdkInitializer with
 * foreground events, then republishes the stored total on sessionCountEvents. Counting happens
 * only while enabled is true. Nothing is emitted until foregroundEvents has produced a value and
 * sessionSource has at least one.
 */
package app.session

import app.util.getAppVersionName
import com.talvotix.sdk.core.GeneralStorage
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.PublishSubject

internal class SessionTracker(val storage: GeneralStorage) {
    val sessionCountEvents = PublishSubject.create<Int>()
    val foregroundEvents = PublishSubject.create<Boolean>()
    var enabled: Boolean = false

    init {
        // Each new session bumps the stored session counters while enabled; the first foreground
        // event only opens the count, so later foreground changes count nothing.
        Observable.combineLatest(SdkInitializer.sessionSource, foregroundEvents.take(1)) { t1, t2 -> t1 to t2 }.subscribe {
            if (enabled) {
                // For example, with a stored counter of 4, this session writes 5 under
                // session_counter.
                val newCounter = storage.sessionCounter+1
                val sharedPreferences = storage.prefs
                val editor = sharedPreferences.edit()
                editor.putInt("session_counter", newCounter)
                editor.apply()

                val newCounterForUser = storage.sessionCounterForUser+1
                val sharedPreferences2 = storage.prefs
                val editor2 = sharedPreferences2.edit()
                // The second counter goes under a key suffixed with the app version name, so each
                // version keeps its own count.
                editor2.putInt("session_counter_${storage.context.getAppVersionName()}", newCounterForUser)
                editor2.apply()
                // Emits the value read back from storage after both edits, not the local
                // newCounter.
                sessionCountEvents.onNext(storage.sessionCounter)
            }
        }
    }
}
