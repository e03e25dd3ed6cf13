package analytics

internal class AnalyticsTokenCoroutine (
    private val analytics: AnalyticsComponents
) : suspend (String?) -> Unit {
    /**
     * Forwards each Adjust id unchanged to the campaign SDK of the holder.
     */
    override suspend fun invoke(token: String?) {
        analytics.gandalfHolder.campaignService.setAdjustId(token)
    }
}
