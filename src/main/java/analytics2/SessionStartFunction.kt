/*
 * Starts a session by assigning a fresh random UUID as the manager's sessionId. It then queues an
 * APP_LAUNCH event with the current subscription and purchase status, and finally persists the id
 * to the session store.
 */
package analytics2

import com.talvotix.sdk.analytics.events.SimpleAnalyticsEvent
import java.util.UUID

internal class SessionStartFunction(private val receiver: AnalyticsManager): () -> Unit {
    override fun invoke() {
        val newSessionId = UUID.randomUUID().toString()
        receiver.sessionId = newSessionId

        val appLaunch = SimpleAnalyticsEvent(
            receiver.subscriptionState.stringValue,
            receiver.inAppStatus.stringValue
        )
        receiver.addEvents(EventType.APP_LAUNCH, listOf(appLaunch))

        receiver.sessionStore.setSessionId(receiver.sessionId)
    }
}
