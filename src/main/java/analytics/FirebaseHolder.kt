package analytics

import app.consent.ConsentManager
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.FirebaseCrashlytics
import java.util.LinkedList
import javax.inject.Inject
import javax.inject.Singleton

/**
 * The Firebase side of analytics: the Firebase Analytics instance, which the analytics initializer
 * sets at start, and Crashlytics, which is switched on once consent is granted.
 */
@Singleton
class FirebaseHolder @Inject constructor(
    val gdpr: ConsentManager,
) {
    private var analytics: FirebaseAnalytics? = null

    /**
     * Events logged before the instance is set are kept here and sent when it is.
     */
    private val pendingEvents = LinkedList<AnalyticEvent>()

    var firebaseAnalytics: FirebaseAnalytics
        get() = analytics ?: throw UninitializedPropertyAccessException("firebaseAnalytics has not been set")
        set(value) = synchronized(pendingEvents) {
            analytics = value
            pendingEvents.forEach { value.logEvent(it.name, it.params) }
            pendingEvents.clear()
        }

    fun enableCrashlytics() {
        FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(true)
    }

    fun setUserProperty(name: String, value: String?) {
        firebaseAnalytics.setUserProperty(name, value)
    }

    fun logEvent(event: AnalyticEvent) {
        synchronized(pendingEvents) {
            val instance = analytics
            if (instance != null) {
                instance.logEvent(event.name, event.params)
            } else {
                pendingEvents.add(event)
            }
        }
    }
}
