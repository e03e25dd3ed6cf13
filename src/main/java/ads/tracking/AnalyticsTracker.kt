package ads.tracking

// Abstraction over the analytics SDK.
interface AnalyticsTracker {
    fun init()
    fun trackAdImpression(data: AdImpressionData)
    fun trackTrialConverted()
    fun trackTrialStarted()
}
