/*
 * Holds an object d, an int value c and a selector b; invoke forwards d, c and the listener
 * argument to a_2.a0 when b is 0 and to DefaultAnalyticsCollector.p otherwise.
 */
package com.applovin.exoplayer2.a;

import com.applovin.exoplayer2.l.p_2;

import io.bidmachine.media3.common.util.ListenerSet;
import io.bidmachine.media3.exoplayer.analytics.AnalyticsListener;
import io.bidmachine.media3.exoplayer.analytics.DefaultAnalyticsCollector;

public final class l0_2 implements p_2.a_2, ListenerSet.Event {
    // selects the target that invoke forwards to
    public final int b;
    public final Object d;
    public final int c;

    /**
     * The order is (d, c, b): object, then the passed-through int, then the selector, so swapping
     * the two ints changes which branch is taken.
     */
    public l0_2(Object d, int c, int b) {
        this.b = b;
        this.d = d;
        this.c = c;
    }

    @Override
    public final void invoke(Object o) {
        int b = this.b;
        int c = this.c;
        Object d = this.d;
        switch (b) {
            case 0:
                a_2.a0((b_2.a_2) d, c, (b_2) o);
                return;
            default:
                DefaultAnalyticsCollector.p((AnalyticsListener.EventTime) d, c, (AnalyticsListener) o);
                return;
        }
    }
}
