/*
 * Resets the event's flags, then turns on tenjinEnabled; it adds no params.
 */
package analytics

object GoldFlagEvent : (AnalyticEvent) -> Unit {
    override fun invoke(event: AnalyticEvent) {
        event.resetFlags()
        event.tenjinEnabled = true
    }
}
