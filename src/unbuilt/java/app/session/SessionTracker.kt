package app.session

import app.util.getAppVersionName
import com.talvotix.sdk.core.GeneralStorage
import tj.m_2

class SessionTracker(val storage: GeneralStorage) {
    val sessionCountEvents = fl.b_2<Int>()
    val foregroundEvents = fl.b_2<Boolean>()
    var enabled: Boolean = false

    init {
        // Each new session bumps the stored session counters while enabled
        m_2.combineLatest(SdkInitializer.sessionSource, foregroundEvents) { t1, t2 -> t1 to t2 }.subscribe {
            // While disabled, events are dropped rather than queued, so nothing is counted later.
            if (enabled) {
                // Each stored counter is read and raised by one, so a stored 4 becomes 5.
                val newCounter = storage.getSessionCounter()+1
                val sharedPreferences = storage.prefs
                val editor = sharedPreferences.edit()
                editor.putInt("session_counter", newCounter)
                editor.apply()

                val newCounterForUser = storage.getSessionCounterForUser()+1
                val sharedPreferences2 = storage.prefs
                val editor2 = sharedPreferences2.edit()
                // This key is per app version, e.g. "session_counter_1.2.0" for version name
                // 1.2.0.
                editor2.putInt("session_counter_${getAppVersionName(storage.context)}", newCounterForUser)
                editor2.apply()
                sessionCountEvents.onNext(storage.getSessionCounter())
            }
        }
    }
}
