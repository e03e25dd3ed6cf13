package ads.tracking

import android.os.Bundle
import app.analytics.AnalyticsHolder
import kotlin.math.max

/**
 * Firebase implementation of the AnalyticsTracker interface.
 *
 * Firebase Analytics is only obtained when the first event is sent.
 */
class FirebaseAnalyticsTracker : AnalyticsTracker {
    private val firebaseAnalytics by lazy { AnalyticsHolder.getInstance() }

    override fun init() {}

    override fun trackAdImpression(data: AdImpressionData) {
        val bundle = Bundle()
        bundle.putString("ad_platform", data.platform)
        bundle.putString("ad_source", data.sourceNetwork)
        bundle.putString("ad_format", data.adFormat)
        bundle.putString("ad_unit_name", data.adUnitName)
        bundle.putString("currency", data.currency)

        // Negative revenue is reported as zero.
        bundle.putDouble("value", max(data.revenue, 0.0))

        firebaseAnalytics.logEvent("ad_impression", bundle)
        firebaseAnalytics.logEvent("custom_ad_impression", bundle)
    }

    override fun trackTrialStarted() {
        firebaseAnalytics.logEvent("trial_started_event", null)
    }

    override fun trackTrialConverted() {
        firebaseAnalytics.logEvent("trial_converted", null)
    }
}
