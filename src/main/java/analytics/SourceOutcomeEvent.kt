/*
 * Adds the screen's analytics value as source, the consent status value as outcome and an integer
 * outcome_tech; the backend flags stay as they were.
 */
package analytics

class SourceOutcomeEvent(
    private val source: AnalyticsScreen,
    private val outcome: ConsentStatus,
    private val outcomeTech: Int
) : (AnalyticEvent) -> Unit {
    override fun invoke(event: AnalyticEvent) {
        event.putString("source", source.analyticsValue)
        event.putString("outcome", outcome.analyticsValue)
        event.putInt(outcomeTech, "outcome_tech")
    }
}
