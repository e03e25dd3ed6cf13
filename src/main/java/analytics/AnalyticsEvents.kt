package analytics

import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustEvent
import analytics.logEvent as logAnalyticsEvent

/**
 * Logs one event: builds it under [name], lets [configure] fill its parameters and flags, and hands
 * it to each sink whose flag is on. Firebase takes the events flagged for Firebase, AppMetrica the
 * ones flagged for Amplitude, and Adjust the ones flagged for Tenjin, whose name is an Adjust event
 * token.
 */
fun AnalyticsComponents.logEvent(name: String, configure: ((AnalyticEvent) -> Unit)?) {
    val event = AnalyticEvent(name)
    configure?.invoke(event)
    if (event.firebaseEnabled) {
        firebase.logEvent(event)
    }
    if (event.amplitudeEnabled) {
        appMetrica.trackEvent(event)
    }
    if (event.tenjinEnabled) {
        trackAdjustEvent(event)
    }
}

@JvmName("logEventTo")
fun logEvent(components: AnalyticsComponents, name: String, configure: ((AnalyticEvent) -> Unit)?) {
    components.logAnalyticsEvent(name, configure)
}

/**
 * An order's revenue, currency and id travel with the token event.
 */
private fun trackAdjustEvent(event: AnalyticEvent) {
    val adjustEvent = AdjustEvent(event.name)
    event.params?.let { params ->
        if (params.containsKey("Revenue")) {
            adjustEvent.setRevenue(params.getDouble("Revenue"), params.getString("Currency"))
        }
        params.getString("Order Id")?.let(adjustEvent::setOrderId)
    }
    Adjust.trackEvent(adjustEvent)
}

/**
 * The same logging calls, for callers that reach them through this class.
 */
class AnalyticsEvents {
    companion object {
        fun AnalyticsComponents.logEvent(name: String, configure: ((AnalyticEvent) -> Unit)?) {
            logAnalyticsEvent(name, configure)
        }

        @JvmName("logEventTo")
        fun logEvent(analytics: AnalyticsComponents, name: String, configure: ((AnalyticEvent) -> Unit)?) {
            analytics.logAnalyticsEvent(name, configure)
        }

        fun AnalyticsComponents.logBoosterEmptyTap(params: BoosterAnalyticParams, name: String) {
            logAnalyticsEvent(name, SeasonCommonEvent(params))
        }

        @JvmName("logBoosterEmptyTapTo")
        fun logBoosterEmptyTap(analytics: AnalyticsComponents, params: BoosterAnalyticParams, name: String) {
            analytics.logBoosterEmptyTap(params, name)
        }
    }
}
