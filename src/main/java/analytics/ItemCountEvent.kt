package analytics

/**
 * Event reporting a [count] of the given [type]
 */
class ItemCountEvent(
    private val action: String,
    private val type: String,
    private val count: Int
) : (AnalyticEvent) -> Unit {
    override fun invoke(event: AnalyticEvent) {
        // Amplitude is switched off; the action is stored as the notification id.
        event.amplitudeEnabled = false
        event.putNotificationId(action)
        event.putString("type", type)
        event.putInt(count, "count")
    }
}
