package app.analytics

import com.google.firebase.analytics.FirebaseAnalytics
import ob.e_2

object AnalyticsHolder {
    @Volatile
    private var instance: FirebaseAnalytics? = null
    private val lock = Any()

    fun getInstance(): FirebaseAnalytics {
        // Double-checked locking: @Volatile makes the write visible, and the second check inside
        // the lock stops a second instance.
        return instance ?: synchronized(lock) {
            instance ?: e_2.c().let { app ->
                app.a()
                FirebaseAnalytics.getInstance(app.a).also { instance = it }
            }
        }
    }

}
