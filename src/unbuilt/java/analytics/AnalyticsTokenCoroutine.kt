package analytics

internal class AnalyticsTokenCoroutine (
    private val analytics: AnalyticsComponents
) : suspend (String) -> Unit {
    /**
     * Forwards the token unchanged to the gandalf instance of the holder.
     */
    override suspend fun invoke(token: String) {
        analytics.gandalfHolder.gandalf.setToken(token)
    }
}
