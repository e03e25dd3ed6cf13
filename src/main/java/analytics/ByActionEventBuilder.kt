/*
 * Tags an event with the promo outcome's key under by_action.
 */
package analytics

class ByActionEventBuilder(
    private val action: PromoOutcome
) : (AnalyticEvent) -> Unit {
    override fun invoke(event: AnalyticEvent) {
        event.putString("by_action", action.key)
    }
}
