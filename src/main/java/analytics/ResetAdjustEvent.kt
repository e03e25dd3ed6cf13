/*
 * Turns off every backend and then enables only Tenjin, the same effect as ResetTenjinEvent.
 */
package analytics

object ResetAdjustEvent : (AnalyticEvent) -> Unit {

    override fun invoke(event: AnalyticEvent) {
        event.resetFlags()
        event.tenjinEnabled = true
    }
}
