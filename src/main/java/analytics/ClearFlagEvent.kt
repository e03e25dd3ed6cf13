/*
 * Stateless initializer that only switches Amplitude off and leaves params and the other flags as
 * they are.
 */
package analytics

object ClearFlagEvent : (AnalyticEvent) -> Unit {
    override fun invoke(event: AnalyticEvent) {
        event.amplitudeEnabled = false
    }
}
