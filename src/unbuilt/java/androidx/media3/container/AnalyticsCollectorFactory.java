/*
 * Holds two small static helpers and a function object that builds a DefaultAnalyticsCollector
 * from a Clock passed in as a plain Object.
 */
package androidx.media3.container;

import androidx.compose.ui.graphics.vector.PathBuilder;

import ib.e_2;

import io.bidmachine.media3.common.util.Clock;
import io.bidmachine.media3.exoplayer.analytics.DefaultAnalyticsCollector;

public final class AnalyticsCollectorFactory implements e_2 {

    /**
     * The sum is multiplied before it is subtracted. For example, first 2, second 3, factor 4 and
     * total 30 give 30 - (5 * 4) = 10. Int arithmetic wraps silently on overflow.
     */
    public static int subtractScaledSum(int first, int second, int factor, int total) {
        return total - (first + second) * factor;
    }

    /**
     * Returns a builder whose current point is already (x, y), so callers can append segments
     * straight away.
     */
    public static PathBuilder pathStartingAt(float x, float y) {
        PathBuilder builder = new PathBuilder();
        builder.moveTo(x, y);
        return builder;
    }

    /**
     * The argument must be a Clock, and any other type throws ClassCastException.
     */
    @Override // ib.e_2
    public Object apply(Object clock) {
        return new DefaultAnalyticsCollector((Clock) clock);
    }
}
