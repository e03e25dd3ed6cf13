package analytics

/**
 * Turns Amplitude off, then stores eventName as the notification id.
 */
internal class EventNameLambda(
    private val eventName: String
) : (AnalyticEvent) -> Unit {
    override fun invoke(event: AnalyticEvent) {
        event.amplitudeEnabled = false
        event.putNotificationId(eventName)
    }
}
