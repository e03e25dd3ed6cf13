/*
 * Sends the event to Tenjin alone: every flag is cleared, then the Tenjin flag is set.
 */
package analytics

object ResetTenjinEvent : (AnalyticEvent) -> Unit {

    override fun invoke(event: AnalyticEvent) {
        event.resetFlags()
        event.tenjinEnabled = true
    }
}
