package analytics

/**
 * Simple event for different [action]s and their [type]s
 */
class ActionTypeEvent(
    private val action: String,
    private val type: String
) : (AnalyticEvent) -> Unit {

    override fun invoke(e: AnalyticEvent) {
        // Amplitude is set after resetFlags, so the reset cannot undo it.
        e.resetFlags()
        e.amplitudeEnabled = true
        e.putNotificationId(action)
        e.putString("type", type)
    }
}
