package analytics

/**
 * Turns the client id off, then stores eventName as the notification id.
 */
internal class EventNameLambda(
    private val eventName: String
) : (EventBuilder) -> Unit {
    override fun invoke(event: EventBuilder) {
        event.disableClientId()
        event.putNotificationId(eventName)
    }
}
