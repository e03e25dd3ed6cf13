package analytics

/**
 * Only the Amplitude flag changes; parameters and other flags stay.
 */
object BareEventReset : (AnalyticEvent) -> Unit {
    override fun invoke(event: AnalyticEvent) {
        event.amplitudeEnabled = false
    }
}
