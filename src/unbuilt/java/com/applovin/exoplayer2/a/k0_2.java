/*
 * Holds one object and a selector; invoke sends c and the listener argument to a_2.J when b is 0
 * and to DefaultAnalyticsCollector.v for any other b.
 */
package com.applovin.exoplayer2.a;

import com.applovin.exoplayer2.l.p_2;

import io.bidmachine.media3.common.util.ListenerSet;
import io.bidmachine.media3.exoplayer.analytics.AnalyticsListener;
import io.bidmachine.media3.exoplayer.analytics.DefaultAnalyticsCollector;

public final class k0_2 implements p_2.a_2, ListenerSet.Event {
    // selects the target that invoke forwards to
    public final int b;
    public final Object c;

    /**
     * Arguments arrive as object then selector, the opposite of the field order.
     */
    public k0_2(Object c, int b) {
        this.b = b;
        this.c = c;
    }

    @Override
    public final void invoke(Object o) {
        int b = this.b;
        Object c = this.c;
        switch (b) {
            case 0:
                a_2.J((b_2.a_2) c, (b_2) o);
                return;
            default:
                DefaultAnalyticsCollector.v((AnalyticsListener.EventTime) c, (AnalyticsListener) o);
                return;
        }
    }
}
