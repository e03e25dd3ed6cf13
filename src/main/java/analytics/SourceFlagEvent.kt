package analytics

/**
 * Simple event carrying the given [source]
 */
class SourceFlagEvent(
    private val source: String?
) : (AnalyticEvent) -> Unit{
    override fun invoke(event: AnalyticEvent) {
        // Amplitude is set after resetFlags, so the reset cannot undo it.
        event.resetFlags()
        event.amplitudeEnabled = true
        event.putNotificationId(source)
    }
}
