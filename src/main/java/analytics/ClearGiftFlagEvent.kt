/*
 * Stateless initializer with the same effect as ClearFlagEvent: it only turns Amplitude off for
 * the event.
 */
package analytics

object ClearGiftFlagEvent : (AnalyticEvent) -> Unit {

    override fun invoke(event: AnalyticEvent) {
        event.amplitudeEnabled = false
    }
}
