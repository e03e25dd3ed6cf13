/*
 * Forwards user properties from the properties manager to analytics back ends. run suspends inside
 * collect, so it returns only when the flow completes or its coroutine is cancelled. Each emitted
 * map goes through UserPropertiesReporter, which logs it, copies it to Firebase and sends one
 * AppMetrica profile built from it.
 */
package analytics

import kotlinx.coroutines.flow.FlowCollector
import io.appmetrica.analytics.AppMetrica
import io.appmetrica.analytics.profile.Attribute
import io.appmetrica.analytics.profile.UserProfile
import logging.Logger2

class AnalyticsInitJob(
    private val analytics: AnalyticsComponents
) {
    /**
     * Sends each emitted property map to three places: the log, Firebase user
     * properties and an AppMetrica user profile.
     */
    class UserPropertiesReporter(private val analytics: AnalyticsComponents) : FlowCollector<Map<String, Any>> {
        override suspend fun emit(value: Map<String, Any>) {
            Logger2.forest.debug("Updating user properties")

            value.forEach(PropertyLogger.instance)

            // Firebase gets every entry as a string.
            value.forEach {
                analytics.firebase.setUserProperty(it.key, it.value.toString())
            }

            // The with block only brings appMetrica into scope; the report itself goes through the
            // static AppMetrica entry point.
            with(analytics.appMetrica) {
                AppMetrica.reportUserProfile(
                    UserProfile.newBuilder().also { b ->
                        value.forEach {
                            (when (val v = it.value) {
                                is String -> Attribute.customString(it.key).withValue(v)
                                is Int -> Attribute.customNumber(it.key).withValue(v.toDouble())
                                is Double -> Attribute.customNumber(it.key).withValue(v)
                                is Float -> Attribute.customNumber(it.key).withValue(v.toDouble())
                                is Boolean -> Attribute.customBoolean(it.key).withValue(v)
                                else -> null
                            })?.let(b::apply)
                        }
                    }.build()
                )
            }
        }
    }

    suspend fun run() {
        analytics.userPropertiesManager
            .userPropertiesFlow
            .collect(UserPropertiesReporter(analytics))
    }
}
