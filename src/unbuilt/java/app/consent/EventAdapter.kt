package app.consent

import functions.Predicate2
import io.bidmachine.media3.common.util.ListenerSet
import io.bidmachine.media3.exoplayer.analytics.AnalyticsListener
import io.bidmachine.media3.exoplayer.analytics.DefaultAnalyticsCollector
import listeners.ListenerList

/**
 * eventTime must be a Boolean predicate for test and an AnalyticsListener.EventTime for invoke,
 * otherwise the cast throws.
 */
internal class EventAdapter(val eventTime: Any) : Predicate2<Any>, ListenerList.Event, ListenerSet.Event<Any> {
    override fun test(p0: Any): Boolean {
        return (eventTime as (Any) -> Boolean).invoke(p0)
    }

    override fun invoke(p0: Any) {
        DefaultAnalyticsCollector.T(eventTime as AnalyticsListener.EventTime, p0 as AnalyticsListener)
    }
}
