/*
 * Captures a selector b and two objects so that one class can be used as three event types. invoke
 * is the only method, and b decides which target receives c, d and the listener argument.
 */
package com.applovin.exoplayer2.a;

import analytics.EventListener;

import com.applovin.exoplayer2.l.p_2;

import events.Listeners;

import io.bidmachine.media3.common.Metadata;
import io.bidmachine.media3.common.util.ListenerSet;
import io.bidmachine.media3.exoplayer.analytics.AnalyticsListener;
import io.bidmachine.media3.exoplayer.analytics.DefaultAnalyticsCollector;

public final class e_2 implements p_2.a_2, Listeners.Event, ListenerSet.Event {
    // selects the target that invoke forwards to
    public final int b;
    public final Object c;
    public final Object d;

    public e_2(int b, Object c, Object d) {
        this.b = b;
        this.c = c;
        this.d = d;
    }

    @Override
    public final void invoke(Object o) {
        int b = this.b;
        Object d = this.d;
        Object c = this.c;
        // b == 0 calls a_2.F with d as a String. Any value other than 0 or 1, such as 2, reaches
        // DefaultAnalyticsCollector.q with c as an event time and d as Metadata.
        switch (b) {
            case 0:
                a_2.F((b_2.a_2) c, (String) d, (b_2) o);
                return;
            case 1:
                {
                    ((EventListener) o).getClass();
                    return;
                }
            default:
                DefaultAnalyticsCollector.q((AnalyticsListener.EventTime) c, (Metadata) d, (AnalyticsListener) o);
                return;
        }
    }
}
