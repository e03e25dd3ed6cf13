/*
 * Lazily creates one shared analytics instance from the default app's context, using
 * double-checked locking so concurrent first calls build it only once.
 */
package app.analytics

import com.google.firebase.FirebaseApp
import com.google.firebase.analytics.FirebaseAnalytics

object AnalyticsHolder {
    @Volatile
    private var instance: FirebaseAnalytics? = null
    private val lock = Any()

    fun getInstance(): FirebaseAnalytics {
        return instance ?: synchronized(lock) {
            instance ?: FirebaseApp.getInstance().let { app ->
                FirebaseAnalytics.getInstance(app.applicationContext).also { instance = it }
            }
        }
    }

}
