/*
 * Creates an empty NetworkEvent builder, and stamps a PlaybackMetrics builder with a fixed player
 * version string, returning the builder for chaining.
 */
package androidx.compose.ui.graphics;

import android.media.metrics.NetworkEvent;
import android.media.metrics.PlaybackMetrics;

public final class f0_2 {
    public f0_2() {
    }

    public static NetworkEvent.Builder b() {
        return new NetworkEvent.Builder();
    }

    public static PlaybackMetrics.Builder c(PlaybackMetrics.Builder builder) {
        return builder.setPlayerVersion("1.2.1");
    }
}
