/*
 * Pairs a helper that starts a Compose vector path with one relative line segment and a helper
 * that logs a warning built from a prefix and an int.
 */
package androidx.media3.container;

import androidx.compose.ui.graphics.vector.PathBuilder;
import androidx.media3.common.util.Log;

public final class PathLogger {
    /**
     * The segment ends at (x + dx, y + dy). For example, start (1, 2) with delta (3, -1) ends at
     * (4, 1).
     */
    public static PathBuilder relativeLinePath(float x, float y, float dx, float dy) {
        PathBuilder builder = new PathBuilder();
        builder.moveTo(x, y);
        builder.lineToRelative(dx, dy);
        return builder;
    }

    public static void logWarning(String prefix, int value, String tag) {
        // The number follows the prefix with no separator, so "count=" and 5 log "count=5".
        StringBuilder message = new StringBuilder(prefix);
        message.append(value);
        Log.w(tag, message.toString());
    }
}
